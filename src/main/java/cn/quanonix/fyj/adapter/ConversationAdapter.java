package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends ArrayAdapter<EMConversation> {

    private LayoutInflater inflater;
    private Context context;
    List<EMConversation> originalItems;
    List<EMConversation> items;
    private ConversationFilter filter;
    public ConversationAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        // Snapshot of the initial list, separate from the list the adapter mutates, so a filter
        // can restore the full set after narrowing.
        this.originalItems = new ArrayList<EMConversation>();
        this.originalItems.addAll(objects);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取消息文字内容
     */
    private String getPreviewText(EMMessage message, Context context) {
        String ctest = "";
        switch (message.getType()) {
        case TXT:
            // Text messages flagged as voice calls get the voice-call label prefixed to their
            // body; the attribute defaults to false when absent.
            if (message.getBooleanAttribute("is_voice_call", false)) {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                //语音聊天
                ctest = getString2(context, R.string.voice_call)+txtBody.getMessage();
            } else {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                ctest = txtBody.getMessage();
            }
            break;
        case IMAGE:
            ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
            //图片
            ctest = getString2(context, R.string.picture);
            break;
        case VOICE:
            //语音
            ctest = getString2(context, R.string.voice);
            break;
            
        // Message types other than text, image and voice give an empty preview rather than
        // failing.
        default:
        	 System.err.println("error, unknow type");
        	  ctest ="";
       		 break;
              
        }
        
        return ctest;
    }
    String getString2(Context context, int resId){
		
        return context.getResources().getString(resId);
   }

    /** The peer's name as its row shows it: from the peer's first message, else as saved when its chat was opened. */
    public String getNickname(EMConversation conversation) {
        String username = conversation.getUserName();
        try {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getFrom().equals(username))
                    return message.getStringAttribute("nickname");
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        return UserInfoPrefs.getFriendInfo(context, UserInfoPrefs.getUserInfo(context)[1] + "@fyj@" + username)[3];
    }
    
    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built once and reused; it is handed the live list, not the snapshot, so its view of
            // the data follows later changes to items.
            filter = new ConversationFilter(this,items);
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
        }

        // The holder is looked up by tag, not by whether convertView was null, so a recycled row
        // lacking a holder still gets one.
        ConversationHolder holder = (ConversationHolder) convertView.getTag();
        if (holder == null) {

            holder = new ConversationHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.stateView = (View) convertView.findViewById(R.id.msg_state);
            convertView.setTag(holder);
        }
        // 获取与此用户/群组的会话
        EMConversation conversation = getItem(position);
        // 获取用户username
        String username = conversation.getUserName();
        
        	
            // 群聊消息，显示群聊头像
        EMContact contact = null;
        boolean isGroup = false;
        // A conversation counts as a group only when its user name matches a known group id; the
        // first match wins.
        for(EMGroup group : EMGroupManager.getInstance().getAllGroups()){
            if(group.getGroupId().equals(username)){
              isGroup = true; 
              contact = group;
              break;
            }
        }
        
        if(isGroup){
            holder.avatarView.setImageResource(R.drawable.group_icon);
            // Falls back to the raw id when the group has no nick.
            holder.nameView.setText(contact.getNick() != null ? contact.getNick() : username);
          }else{
        	  holder.avatarView.setImageResource(R.drawable.avatar_default_man);
        	  if (username.equals("item_new_friends")){
              	
              	holder.nameView.setText("申请与通知");
              }else if(username.equals("item_groups")){
              	
              	holder.nameView.setText("群聊");
              }

              try {
            	  username = conversation.getUserName();
                  String from=conversation.getLastMessage().getFrom();
                  System.out.println("from====="+from);
                  boolean isThere=false;
                  // First pass only checks whether the other party ever sent a message in this
                  // conversation; if none did, name and avatar come from stored friend info
                  // instead of message attributes.
                  for (int i = 0; i < conversation.getAllMessages().size(); i++) {
                	  if(	conversation.getAllMessages().get(i).getFrom().equals(username)){
                		  isThere=true;
                		  break;
                	  }
					
				}
                  if (isThere) {
                	  for (int i = 0; i < conversation.getAllMessages().size(); i++) {
                    	  // Uses the earliest message from that party, not the latest, for
                    	  // nickname, avatar and border level.
                    	  if(	conversation.getAllMessages().get(i).getFrom().equals(username)){
                    		    String nickName=   conversation.getAllMessages().get(i).getStringAttribute("nickname");
                          	  holder.nameView.setText(nickName);
                          	  
  							ImageLoaderHelper.displayAvatarWithListener(holder.avatarView, conversation.getAllMessages().get(i).getStringAttribute("headpic"));
  							holder.avatarView.setBorderWidth(3);
  							holder.avatarView.setBorderColor(Color.parseColor(context.getString(R.color.user_head_one_border)));
  							// An empty or "0" border1 falls back to level 1; any other non-numeric
  							// value makes parseInt throw NumberFormatException, which the catch
  							// below does not handle.
  							if (!conversation.getAllMessages().get(i).getStringAttribute("border1").equals("")
  									&&Integer.parseInt(conversation.getAllMessages().get(i).getStringAttribute("border1"))!=0) {
  								int border = Integer.parseInt(conversation.getAllMessages().get(i).getStringAttribute("border1"));
  								holder.avatarView.setBorderColor(ScreenUtils.getBorderColor(border,context));
  							} else {
  								holder.avatarView.setBorderColor(ScreenUtils.getBorderColor(1,context));
  							}
                    		  break;
                    	  }
      					
      				}
				} else {
					 // Friend info is keyed by the current user's info entry [1], the literal
					 // "@fyj@" and the peer's user name; index 3 is shown as the name and index 2
					 // as the avatar.
					 String[] friendInfo = UserInfoPrefs.getFriendInfo(context,UserInfoPrefs.getUserInfo(context)[1]+"@fyj@"+username);
                    holder.nameView.setText(friendInfo[3]);
					ImageLoaderHelper.displayAvatarWithListener(holder.avatarView, UserInfoPrefs.getFriendInfo(context,UserInfoPrefs.getUserInfo(context)[1]+"@fyj@"+username)[2]);
					holder.avatarView.setBorderWidth(3);
					holder.avatarView.setBorderColor(Color.parseColor(context.getString(R.color.user_head_one_border)));
String border=UserInfoPrefs.getFriendInfo(context,UserInfoPrefs.getUserInfo(context)[1]+"@fyj@"+username)[4];
System.out.println("border======="+border);
				}
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
           
        }

        // INVISIBLE rather than GONE keeps the row layout stable when the badge is hidden.
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // With no messages the preview, time and state views are left as they were, so a recycled
        // row can show another conversation's text.
        if (conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            holder.messageView.setText(SmileUtils.getSmiledText(getContext(), getPreviewText(lastMessage, getContext())),
                    TextView.BufferType.SPANNABLE);
            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for outgoing messages whose send failed.
            if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
