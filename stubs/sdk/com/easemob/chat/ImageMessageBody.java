// Stand-in for the EaseMob chat SDK's ImageMessageBody: an image file to send.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {
	public ImageMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}
}
