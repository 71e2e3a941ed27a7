// Stand-in for the Tencent location web service client's Geo2AddressResultObject: the address of a point,
// a rough one (city and district) and its administrative area.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public FormattedAddresses formatted_addresses = new FormattedAddresses();
        public SearchResultObject.AdInfo ad_info;
    }

    public static class FormattedAddresses {
        public String rough;
    }
}
