package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.data.ServerUrls;

public class StorageConfig {

	public static final String storageFolder = ServerUrls.storageFolder;

}
