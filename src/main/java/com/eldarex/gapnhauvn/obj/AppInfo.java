package com.eldarex.gapnhauvn.obj;

/**
 * An app (SOAP "AppStore", table appstore): packageName is "packagename", totalInstalls
 * "totalinstalls"; status 0 is pending and 1 taken.
 */
public class AppInfo {
	public String packageName;
	public String label;
	public int totalInstalls;
	public long installDate;
	public int status;
	public String installer;

	public AppInfo() {
	}

	public AppInfo(String packageName, String label, int totalInstalls, long installDate, int status,
			String installer) {
		this.packageName = packageName;
		this.label = label;
		this.totalInstalls = totalInstalls;
		this.installDate = installDate;
		this.status = status;
		this.installer = installer;
	}
}
