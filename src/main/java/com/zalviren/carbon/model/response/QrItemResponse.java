package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.QrItem;
import com.google.gson.annotations.SerializedName;

/**
 * Answer with the QR code of a component.
 */
public class QrItemResponse extends BaseResponse {

	//region Variables
	@SerializedName("qr_item")
	private QrItem qrItem;
	//endregion

	//region Getters
	public QrItem getQrItem() {
		return qrItem;
	}
	//endregion
}
