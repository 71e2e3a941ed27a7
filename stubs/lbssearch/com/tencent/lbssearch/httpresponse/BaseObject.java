// Stand-in for the Tencent location web service client's BaseObject: the base of every answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
