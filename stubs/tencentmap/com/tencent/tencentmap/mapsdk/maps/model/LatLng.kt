// Stand-in for the Tencent map SDK's model classes (the served map SDK lacks members the app calls and needs
// native libraries): a point in degrees, and the camera that looks at one.
package com.tencent.tencentmap.mapsdk.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class CameraPosition(@JvmField val target: LatLng)
