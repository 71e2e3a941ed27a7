// Stand-in for the Tencent location web service client's DistrictChildrenParam: the district whose children
// are listed; none for the provinces.
package com.tencent.lbssearch.object.param;

public class DistrictChildrenParam {
    public Integer id;

    public DistrictChildrenParam id(int id) {
        this.id = id;
        return this;
    }
}
