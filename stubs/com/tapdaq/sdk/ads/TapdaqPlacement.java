// Stand-in for the Tapdaq ad SDK's TapdaqPlacement: a tag and the creative types it serves.
package com.tapdaq.sdk.ads;

import com.tapdaq.sdk.CreativeType;

import java.util.List;

public class TapdaqPlacement {

	private final List<CreativeType> creativeTypes;
	private final String tag;

	private TapdaqPlacement(List<CreativeType> creativeTypes, String tag) {
		this.creativeTypes = creativeTypes;
		this.tag = tag;
	}

	public static TapdaqPlacement createPlacement(List<CreativeType> creativeTypes, String tag) {
		return new TapdaqPlacement(creativeTypes, tag);
	}

	public List<CreativeType> getCreativeTypes() {
		return creativeTypes;
	}

	public String getTag() {
		return tag;
	}
}
