package com.eldarex.gapnhauvn.obj;

/**
 * The reply of every write call (SOAP "CommonWSResult"): code is the wire "result", coins the wire
 * "value" (a new id, a balance or a VIP level, by call).
 */
public class FundResult {
	public String message;
	public int code;
	public int coins;

	public FundResult() {
	}
}
