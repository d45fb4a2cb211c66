package com.eldarex.gapnhauvn.obj;

public class GeoPoint {
	public double latitude;
	public double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
