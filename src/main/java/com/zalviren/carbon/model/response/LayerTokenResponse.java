package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer with the Layer identity token for an authentication nonce.
 */
public class LayerTokenResponse extends BaseResponse {

	//region Variables
	@SerializedName("layer_token")
	private String layerToken;
	//endregion

	//region Getters
	public String getLayerToken() {
		return layerToken;
	}
	//endregion
}
