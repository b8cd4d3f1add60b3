/*
 * Wraps each server endpoint the app calls in one method that returns only after HttpUtil.post
 * hands back the reply text. Each method copies its arguments into its own HashMap of form fields
 * and turns ints into decimal text. It passes the map with a fixed URL to HttpUtil.post and gives
 * the reply, wrapped in an org.json JSONObject, to the matching ResponseParser method. Apart from
 * the Context kept by the constructor there is no shared state, so methods can be called in any
 * order. Failure handling varies: most return null when the reply is null, empty or not a JSON
 * object, while some return a freshly built, unparsed result object instead, so callers must check
 * which rule their method follows.
 */
package cn.quanonix.fyj.api;

import android.content.Context;

import cn.quanonix.fyj.activity.wanba.ShenXuanTieActivity;
import cn.quanonix.fyj.model.ShareData;
import cn.quanonix.fyj.model.ResultList;
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.model.DownloadInfo;
import cn.quanonix.fyj.model.FeedList;
import cn.quanonix.fyj.model.BookmarkList;
import cn.quanonix.fyj.model.DetailBundle;
import cn.quanonix.fyj.model.ArticleInfo2;
import cn.quanonix.fyj.model.VideoInfo;
import cn.quanonix.fyj.model.FavoriteList;
import cn.quanonix.fyj.model.KeyValue;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.model.EmployeeRecord;
import cn.quanonix.fyj.model.TagList;
import cn.quanonix.fyj.model.TreeNode;
import cn.quanonix.fyj.model.AnimationConfig;
import cn.quanonix.fyj.model.ImageList;
import cn.quanonix.fyj.model.VideoList;
import cn.quanonix.fyj.model.ContactInfo2;
import cn.quanonix.fyj.model.SearchResultList;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi
{
  private Context context;

  /**
   * Only stores the context; no request is sent until one of the methods below is called.
   */
  public ServerApi(Context context)
  {
    this.context = context;
  }

  /**
   * Fetches one page of games of the given type. Type is sent as decimal text, so 2 becomes "2",
   * while page and pageSize pass through as the caller's strings, so the caller does the
   * formatting. Returns the parseGameList result, or null when the reply is null, empty or fails
   * JSON parsing.
   */
  public ResultList getGameList(String uid, String token, int type, String page, String pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("type", type + "");
    params.put("page", page);
    params.put("pagesize", pageSize);
    String str = HttpUtil.post("http://api.example/app/getGameListByType?", params);
    // Null and empty replies are filtered first because new JSONObject("") would throw; both cases
    // end in the null return below.
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseGameList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        // A parse failure is printed and reported only as null, the same value as a missing reply,
        // so callers cannot tell the two apart.
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Checks an existing token for this device and sends the push user and channel ids with it. The
   * reply goes through parseUserInfo, the parser also used by login and resetChatPwd, so all three
   * return an ArticleInfo built by one parser.
   */
  public ArticleInfo checkLogin(String token, String deviceId, String channel, int type, String pushUserId, String pushChannelId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("deviceid", deviceId);
    params.put("channel", channel);
    params.put("type", type + "");
    params.put("pushuserid", pushUserId);
    params.put("pushchannelid", pushChannelId);
    String str = HttpUtil.post("http://api.example/app/checkLogin?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseUserInfo(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends account and password with the device and push details to an https URL; type is sent as
   * decimal text. A null, empty or unparsable reply gives null.
   */
  public ArticleInfo login(String userAccount, String userPwd, String deviceId, String channel, int type, String pushUserId, String pushChannelId)
  {
    HashMap params = new HashMap();
    params.put("useraccount", userAccount);
    params.put("userpwd", userPwd);
    params.put("deviceid", deviceId);
    params.put("channel", channel);
    params.put("type", type + "");
    params.put("pushuserid", pushUserId);
    params.put("pushchannelid", pushChannelId);
    String str = HttpUtil.post("https://api.example/app/login?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseUserInfo(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Unlike login, type arrives as a String and is put unchanged, and the reply is read by
   * parseLoginResult rather than parseUserInfo. The code goes in the "yzm" field, the key also
   * used by cresetPwd and changePhone.
   */
  public ArticleInfo register(String userAccount, String userPwd, String smsCode, String deviceId, String channel, String type)
  {
    HashMap params = new HashMap();
    params.put("useraccount", userAccount);
    params.put("userpwd", userPwd);
    params.put("yzm", smsCode);
    params.put("deviceid", deviceId);
    params.put("channel", channel);
    params.put("type", type);
    String str = HttpUtil.post("https://api.example/app/register?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseLoginResult(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Both paging ints are turned into text, so page 1 with pageSize 20 is sent as "1" and "20".
   */
  public FeedList getUserMessage(String uid, String token, int page, int pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("page", page + "");
    params.put("pagesize", pageSize + "");
    String str = HttpUtil.post("http://api.example/app/getUserMessage?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseMessageList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Returns a page of posts for one game id, with action forwarded as given. The uid is written to
   * standard output before the request is sent.
   */
  public BookmarkList getShowPostList(String uid, String token, int gameId, int page, int pageSize, String action)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("gameid", gameId + "");
    params.put("page", page + "");
    params.put("pagesize", pageSize + "");
    params.put("action", action);
    System.out.println("uid:" + uid);
    String str = HttpUtil.post("http://api.example/app/getShowPostList?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parsePostList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Uses parsePostList like getShowPostList, so keyword search and the game listing both return a
   * BookmarkList.
   */
  public BookmarkList searchPosts(String uid, String token, String keyword, int page, int pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("keyword", keyword);
    params.put("page", page + "");
    params.put("pagesize", pageSize + "");
    String str = HttpUtil.post("http://api.example/app/searchShowPost", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parsePostList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Needs only the uid, with no token. The reply is read by parseNewsList into a SearchResultList.
   */
  public SearchResultList getBannerList(String uid)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    String str = HttpUtil.post("http://api.example/app/getBannerList?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseNewsList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * The flag only picks which of two endpoints gets the same parameter set, and both replies go
   * through parseUserList.
   */
  public PlayQueue getFansOrFollowUsers(boolean fans, String uid, String token, String otherUid, String page, String pageSize)
  {
    // fans list when true, follow list otherwise
    String str;
    if (fans)
      str = "http://api.example/app/getFansUser";
    else
      str = "http://api.example/app/getFollowUser";
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("ouid", otherUid);
    params.put("page", page);
    params.put("pagesize", pageSize);
    String str2 = HttpUtil.post(str, params);
    if ((str2 != null) && (!str2.equals("")))
      try
      {
        return ResponseParser.parseUserList(new JSONObject(str2));
      }
      catch (JSONException e)
      {
        // This catch block does not return, so a parse failure falls through to the shared null
        // return below.
        e.printStackTrace();
      }
    return null;
  }

  /**
   * Lists posts of otherUid for the viewer uid, parsed by parseFeedPage into a VideoList.
   */
  public VideoList getPassedPostByUid(String uid, String token, String otherUid, String page, String pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("ouid", otherUid);
    params.put("page", page);
    // pageSize must not be null because equals is called on it. An empty pageSize leaves the
    // pagesize field out of the request entirely, while page is always sent.
    if (!pageSize.equals(""))
      params.put("pagesize", pageSize);
    String str = HttpUtil.post("http://api.example/app/getPassedPostByUid", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseFeedPage(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Records a page visit: pageId is sent as decimal text under "pageid", and the reply is parsed
   * with parseAckResponse.
   */
  public ResultInfo reportStep(String uid, int pageId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("pageid", pageId + "");
    String str = HttpUtil.post("http://api.example/app/pageRecord?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseAckResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Asks for a code for the given mobile number. sendCode sends the same two fields to a different
   * endpoint, and both read the reply with parseAckResponse.
   */
  public ResultInfo sendSmsCode(String mobile, String deviceId)
  {
    HashMap params = new HashMap();
    params.put("mobile", mobile);
    params.put("deviceid", deviceId);
    String str = HttpUtil.post("http://api.example/app/getYzm?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseAckResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends device, channel and type with no uid or token; type goes as decimal text and the reply
   * is read by parseResponse.
   */
  public ResultInfo createSession(String deviceId, String channel, int type)
  {
    HashMap params = new HashMap();
    params.put("deviceid", deviceId);
    params.put("channel", channel);
    params.put("type", type + "");
    String str = HttpUtil.post("http://api.example/app/addActivating?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Starts from an empty ResultInfo that is returned unchanged on a null, empty or malformed
   * reply, so this method does not itself return null. The checkShowPost endpoint is shared with
   * setOtherOverViewToken and checkShowPostDefault, which send other fields and use other parsers.
   */
  public ResultInfo collectPost(String uid, String token, int gameId, int type, int postId)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("gameid", gameId + "");
    params.put("type", type + "");
    params.put("postid", postId + "");
    String str = HttpUtil.post("http://api.example/app/checkShowPost", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseDataResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    return result;
  }

  /**
   * Sends the comment text, the atuid user id and a voice value with its length. Like collectPost,
   * it falls back to an empty ResultInfo instead of null.
   */
  public ResultInfo commentShowPost(String uid, String token, int postId, String content, String atUid, String voice, String voiceLength)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("postid", postId + "");
    params.put("content", content);
    params.put("atuid", atUid);
    params.put("voice", voice);
    params.put("length", voiceLength);
    String str = HttpUtil.post("http://api.example/app/commentShowPost", params);
    if ((str != null) && (!str.equals("")))
    {
      // Removes a fixed three-character prefix when the reply starts with it, because org.json
      // needs the text to begin with '{' and would otherwise throw, turning a usable reply into
      // the empty fallback.
      if (str.startsWith("\u00ef\u00bb\u00bf"))
        str = str.substring("\u00ef\u00bb\u00bf".length());
      try
      {
        return ResponseParser.parseDataResponse2(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    }
    return result;
  }

  /**
   * Sends free-text feedback; the reply is read with parseRawResponse, the parser many write
   * actions in this class share.
   */
  public ResultInfo userFeedBack(String uid, String token, String content)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("content", content);
    String str = HttpUtil.post("http://api.example/app/userFeedBack", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sets a new password from account, new password and code with no uid or token. resetPassword,
   * by contrast, needs the logged-in uid and token plus the old password.
   */
  public ResultInfo cresetPwd(String account, String newPwd, String smsCode, String deviceId)
  {
    HashMap params = new HashMap();
    params.put("account", account);
    params.put("newpwd", newPwd);
    params.put("yzm", smsCode);
    params.put("deviceid", deviceId);
    String str = HttpUtil.post("https://api.example/app/resetPwd?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseAckResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends all seven profile fields, signature included, and reads the reply with parseHeadPic.
   * submitProfile sends the same fields without signature to a separate endpoint and uses the same
   * parser.
   */
  public ResultInfo editUserInfo(String uid, String token, String nickname, String sex, String birthday, String city, String signature)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("nickname", nickname);
    params.put("sex", sex);
    params.put("birthday", birthday);
    params.put("city", city);
    params.put("signature", signature);
    String str = HttpUtil.post("http://api.example/app/editUserInfo?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseHeadPic(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * With the flag unset no action field is sent at all; with it set, action is "delete". collect
   * posts to the same endpoint but always sends the caller's action. Parse failures return null
   * without printing anything.
   */
  public ResultInfo favoriteShowPost(boolean delete, String token, String uid, String postId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("postid", postId);
    if (delete)
      params.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/favoriteShowPost?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Returns ShareData rather than ResultInfo, even though the reply goes through the same
   * parseHeadPic used by editUserInfo.
   */
  public ShareData submitProfile(String uid, String token, String nickname, String sex, String birthday, String city)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("nickname", nickname);
    params.put("sex", sex);
    params.put("birthday", birthday);
    params.put("city", city);
    String str = HttpUtil.post("http://api.example/app/editUserInfoNewStep?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseHeadPic(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends inviteid along with uid and token. On a null, empty or malformed reply it returns the
   * new ProductInfo made at the start, so callers get an object unless parseUserDetail itself
   * returns null.
   */
  public ProductInfo getUserInfo(String uid, String token, String inviteId)
  {
    ProductInfo result = new ProductInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("inviteid", inviteId);
    String str = HttpUtil.post("http://api.example/app/getUserInfo", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseUserDetail(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    return result;
  }

  /**
   * postId is sent as decimal text. On a missing or unparsable reply the freshly made DetailBundle
   * is returned, and parsePostWithComments fills the result otherwise.
   */
  public DetailBundle getPostDetail(String uid, String token, int postId)
  {
    DetailBundle result = new DetailBundle();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("postid", postId + "");
    String str = HttpUtil.post("http://api.example/app/getShowPostDetail?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parsePostWithComments(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    return result;
  }

  /**
   * Logs in with an open id instead of account and password. type and fromType are forwarded as
   * given, and parseUserProfile builds the ContactInfo2.
   */
  public ContactInfo2 loginByAuthentication(String openId, String deviceId, String channel, String type, String fromType, String pushChannelId, String pushUserId)
  {
    HashMap params = new HashMap();
    params.put("openid", openId);
    params.put("deviceid", deviceId);
    params.put("channel", channel);
    params.put("type", type);
    params.put("fromtype", fromType);
    params.put("pushchannelid", pushChannelId);
    params.put("pushuserid", pushUserId);
    String str = HttpUtil.post("http://api.example/app/loginByAuthentication?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseUserProfile(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Uses the same paging as getUserMessage, with both ints sent as decimal text, but parses with
   * parseDynamicList into a FavoriteList.
   */
  public FavoriteList getUserDynamic(String uid, String token, int page, int pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("page", page + "");
    params.put("pagesize", pageSize + "");
    String str = HttpUtil.post("http://api.example/app/getUserDynamic", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseDynamicList(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Needs only the channel. A JSONException is swallowed without printing, so every failure,
   * including a null or empty reply, ends in null.
   */
  public EmployeeRecord getAppUrl(String channel)
  {
    HashMap params = new HashMap();
    params.put("channel", channel);
    String str = HttpUtil.post("http://api.example/app/getAppUrl", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseVersionInfo(new JSONObject(str));
      }
      catch (JSONException e)
      {
      }
    return null;
  }

  /**
   * Unlike getPassedPostByUid, pagesize is always sent, even when empty. The reply is read by
   * parseFeedPageWithUser into an ImageList.
   */
  public ImageList getFavoriteByUid(String uid, String token, String otherUid, String page, String pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("ouid", otherUid);
    params.put("page", page);
    params.put("pagesize", pageSize);
    String str = HttpUtil.post("http://api.example/app/getFavoriteByUid", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseFeedPageWithUser(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Same mobile and deviceid fields and parser as sendSmsCode, sent to a different endpoint.
   */
  public ResultInfo sendCode(String mobile, String deviceId)
  {
    HashMap params = new HashMap();
    params.put("mobile", mobile);
    params.put("deviceid", deviceId);
    String str = HttpUtil.post("http://api.example/app/getFindPwdYzm?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseAckResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Needs the current uid and token plus old and new passwords. It posts to an https URL, as
   * login, register and cresetPwd do.
   */
  public ResultInfo resetPassword(String uid, String token, String oldPwd, String newPwd)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("oldpwd", oldPwd);
    params.put("newpwd", newPwd);
    String str = HttpUtil.post("https://api.example/app/editPassword", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends action "delete" only when follow is false, so the default request carries no action.
   * Only null skips parsing: a null reply returns the empty ResultInfo, while an empty reply
   * reaches new JSONObject(""), throws, and yields null.
   */
  public ResultInfo followUser(boolean follow, String uid, String token, String otherUid)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("ouid", otherUid);
    if (!follow)
      params.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/followUser", params);
    if (str != null)
      try
      {
        result = ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        // On a parse failure the empty fallback is discarded and null is returned, unlike the
        // null-reply case.
        result = null;
        e.printStackTrace();
      }
    return result;
  }

  /**
   * The printed URL goes only to standard output; the real request carries uid and token as form
   * fields. Only null is filtered, so an empty reply throws in JSONObject and ends in null through
   * the catch.
   */
  public TreeNode getLevelOrder(String uid, String token)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    System.out.println("url=http://api.example/app/getLevelOrder?uid=" + uid);
    String str = HttpUtil.post("http://api.example/app/getLevelOrder", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseLevelInfo(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns an empty ResultInfo when the reply is null or empty, but null when a non-empty reply
   * fails to parse.
   */
  public ResultInfo deleteComment(String token, String uid, int commentId)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("commentid", commentId + "");
    String str = HttpUtil.post("http://api.example/app/deleteComment", params);
    if ((str != null) && (!str.equals("")))
    {
      // Cleared before parsing so that a JSONException, which is swallowed silently, leaves null
      // rather than the placeholder.
      result = null;
      try
      {
        result = ResponseParser.parseBaseResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
      }
    }
    return result;
  }

  /**
   * Only token, uid and postid are sent, and any failure gives null without printing.
   */
  public ResultInfo reportShowPost(String token, String uid, String postId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("postid", postId);
    String str = HttpUtil.post("http://api.example/app/reportShowPost?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Posts to the same endpoint as favoriteShowPost but always puts action, even when it is empty
   * or null, so the caller supplies the action value.
   */
  public ResultInfo collect(String token, String uid, String postId, String action)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("postid", postId);
    params.put("action", action);
    String str = HttpUtil.post("http://api.example/app/favoriteShowPost?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Submits the new mobile with its code and deviceid. Only a null reply returns early; an empty
   * one fails in JSONObject and returns null through the catch.
   */
  public ResultInfo changePhone(String uid, String token, String mobile, String smsCode, String deviceId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("mobile", mobile);
    params.put("yzm", smsCode);
    params.put("deviceid", deviceId);
    String str = HttpUtil.post("http://api.example/app/editMobile", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseRawResponse(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * picList and homePic are forwarded as given. The reply is parsed with parseShareInfo, and a
   * parse failure returns null silently.
   */
  public ResultInfo publishShowPost(String uid, String token, String gameId, String content, String picList, String homePic)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("gameid", gameId);
    params.put("content", content);
    params.put("piclist", picList);
    params.put("homepic", homePic);
    String str = HttpUtil.post("http://api.example/app/publishShowPost?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseShareInfo(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * The opposite of followUser's rule: here action "delete" is sent when the flag is true. Parse
   * failures print and fall through to null.
   */
  public ResultInfo worshipUser(boolean delete, String uid, String token, String otherUid)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("ouid", otherUid);
    if (delete)
      params.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/worshipUser", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    return null;
  }

  /**
   * A postId of "-1" leaves the postid field out, and postId must not be null because equals is
   * called on it. type and action are always sent, and parsePostDetail builds an ArticleInfo2 from
   * the checkShowPost reply.
   */
  public ArticleInfo2 setOtherOverViewToken(String token, String uid, String gameId, String action, String type, String postId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("gameid", gameId);
    if (!postId.equals("-1"))
      params.put("postid", postId);
    params.put("type", type);
    params.put("action", action);
    String str = HttpUtil.post("http://api.example/app/checkShowPost", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parsePostDetail(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Only null is filtered; an empty or malformed reply throws in JSONObject and returns null
   * through the catch path.
   */
  public VideoInfo getCoinOrder(String uid, String token)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    String str = HttpUtil.post("http://api.example/app/getCoinOrder", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseCoinInfo(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Uses parseUserList like getFansOrFollowUsers, so both return a PlayQueue; page and pageSize
   * are sent as the caller's strings.
   */
  public PlayQueue getRecommendUser(String uid, String token, String page, String pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("page", page);
    params.put("pagesize", pageSize);
    String str = HttpUtil.post("http://api.example/app/getRecommendUser", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseUserList(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * msgId is sent as decimal text and the reply is read by parseBaseResponse. Unlike
   * deleteComment, every failure here returns null.
   */
  public ResultInfo deleteUserMessage(String token, String uid, int msgId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("msgid", msgId + "");
    String str = HttpUtil.post("http://api.example/app/deleteUserMessage?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseBaseResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Sends token, uid and postid only; failures return null without printing.
   */
  public ResultInfo deleteShowPost(String uid, String token, String postId)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("postid", postId);
    String str = HttpUtil.post("http://api.example/app/deleteShowPost", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Unlike sendSmsCode, this needs the logged-in uid and token and a pwd along with the mobile,
   * and it reads the reply with parseRawResponse.
   */
  public ResultInfo sendBindCode(String uid, String token, String mobile, String pwd, String deviceId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("mobile", mobile);
    params.put("pwd", pwd);
    params.put("deviceid", deviceId);
    String str = HttpUtil.post("http://api.example/app/getEditMobileYzm", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Fetches one message by numeric id, sent as decimal text; parseMessageDetail builds a
   * DownloadInfo.
   */
  public DownloadInfo getMessageDetail(String uid, String token, int msgId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("msgid", msgId + "");
    String str = HttpUtil.post("http://api.example/app/getUserMessageDetail?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseMessageDetail(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * An empty keyword leaves the keyword field out. Because "".equals(null) is false, a null
   * keyword is still put into the map as a null value. Only a null reply skips parseBlackList.
   */
  public PlayQueue getBlackUserList(String uid, String token, String page, String pageSize, String keyword)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("page", page);
    params.put("pagesize", pageSize);
    if (!"".equals(keyword))
      params.put("keyword", keyword);
    String str = HttpUtil.post("http://api.example/app/getBlackUser", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseBlackList(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Parsed by parseTaskList into a TagList; only null is checked, so an empty reply fails in
   * JSONObject and returns null.
   */
  public TagList getInviteTask(String uid, String token)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    String str = HttpUtil.post("http://api.example/app/getInviteTask", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseTaskList(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Fixes type to "1". Since postId is already a String, the + "" only changes a null postId into
   * the text "null". Like collectPost, it falls back to an empty ResultInfo.
   */
  public ResultInfo checkShowPostDefault(String uid, String token, String postId)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("type", "1");
    params.put("postid", postId + "");
    String str = HttpUtil.post("http://api.example/app/checkShowPost", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    return result;
  }

  /**
   * Uses the same optional-field rule as getBlackUserList: only an empty action is left out, while
   * null passes the check. Every failure returns null silently.
   */
  public ResultInfo blockUser(String token, String uid, String otherUid, String action)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("ouid", otherUid);
    if (!"".equals(action))
      params.put("action", action);
    String str = HttpUtil.post("http://api.example/app/blockUser?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Needs only uid and token. The reply is read with parseUserInfo, so it returns the same
   * ArticleInfo type as login and checkLogin.
   */
  public ArticleInfo resetChatPwd(String uid, String token)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    String str = HttpUtil.post("http://api.example/app/resetChatPwd", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseUserInfo(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * keyword is always sent here, unlike in getBlackUserList, and the reply goes through
   * parseFollowerList rather than parseUserList.
   */
  public PlayQueue searchUsers(String uid, String token, String keyword, String page, String pageSize)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("keyword", keyword);
    params.put("page", page);
    params.put("pagesize", pageSize);
    String str = HttpUtil.post("http://api.example/app/searchUser", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseFollowerList(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Sends postid for uid; a null, empty or malformed reply gives null.
   */
  public ResultInfo updateShareExp(String uid, String token, String postId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("postid", postId);
    String str = HttpUtil.post("http://api.example/app/updateShareExp", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    return null;
  }

  /**
   * Sends inviteId for the current user. Only null is filtered before parsing, so an empty reply
   * reaches the catch and returns null.
   */
  public ResultInfo addInviteUser(String uid, String token, String inviteId)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("inviteid", inviteId);
    String str = HttpUtil.post("http://api.example/app/addInviteUser", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseRawResponse(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Posts the level field to the getInviteTaskAward endpoint. Returns the empty ResultInfo on a
   * null, empty or malformed reply, and the parseStatusResponse result otherwise.
   */
  public ResultInfo updateUserInfoProfile4(String uid, String token, String level)
  {
    ResultInfo result = new ResultInfo();
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("level", level);
    String str = HttpUtil.post("http://api.example/app/getInviteTaskAward", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseStatusResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return result;
      }
    return result;
  }

  /**
   * Sends token, uid and ouid only, and every failure returns null silently, as in reportShowPost.
   */
  public ResultInfo reportUser(String token, String uid, String otherUid)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("ouid", otherUid);
    String str = HttpUtil.post("http://api.example/app/reportUser?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * action is always sent as given. parseTaskInfo builds an AnimationConfig, and failures give
   * null silently.
   */
  public AnimationConfig getDayTask(String token, String uid, String action)
  {
    HashMap params = new HashMap();
    params.put("token", token);
    params.put("uid", uid);
    params.put("action", action);
    String str = HttpUtil.post("http://api.example/app/getDayTask?", params);
    if ((str != null) && (!str.equals("")))
      try
      {
        return ResponseParser.parseTaskInfo(new JSONObject(str));
      }
      catch (JSONException e)
      {
        return null;
      }
    return null;
  }

  /**
   * Sends keytype to the getHotKey endpoint. The reply is read by parseResponseOrError, and only a
   * null reply skips parsing.
   */
  public ResultInfo userGetKeywordHttp(String uid, String token, String keyType)
  {
    HashMap params = new HashMap();
    params.put("uid", uid);
    params.put("token", token);
    params.put("keytype", keyType);
    String str = HttpUtil.post("http://api.example/app/getHotKey", params);
    if (str == null)
      return null;
    try
    {
      return ResponseParser.parseResponseOrError(new JSONObject(str));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
