// Stand-in for the EaseMob chat SDK's MessageBody: base of the message bodies; file bodies keep their local file path.
package com.easemob.chat;

public abstract class MessageBody {
	String localUrl;
}
