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

  public ServerApi(Context paramContext)
  {
    this.context = paramContext;
  }

  public ResultList getGameList(String paramString1, String paramString2, int paramInt, String paramString3, String paramString4)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("type", paramInt + "");
    localHashMap.put("page", paramString3);
    localHashMap.put("pagesize", paramString4);
    String str = HttpUtil.post("http://api.example/app/getGameListByType?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultList localResultList = ResponseParser.parseGameList(new JSONObject(str));
        return localResultList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ArticleInfo checkLogin(String paramString1, String paramString2, String paramString3, int paramInt, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("deviceid", paramString2);
    localHashMap.put("channel", paramString3);
    localHashMap.put("type", paramInt + "");
    localHashMap.put("pushuserid", paramString4);
    localHashMap.put("pushchannelid", paramString5);
    String str = HttpUtil.post("http://api.example/app/checkLogin?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ArticleInfo localArticleInfo = ResponseParser.parseUserInfo(new JSONObject(str));
        return localArticleInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ArticleInfo login(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, String paramString5, String paramString6)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("useraccount", paramString1);
    localHashMap.put("userpwd", paramString2);
    localHashMap.put("deviceid", paramString3);
    localHashMap.put("channel", paramString4);
    localHashMap.put("type", paramInt + "");
    localHashMap.put("pushuserid", paramString5);
    localHashMap.put("pushchannelid", paramString6);
    String str = HttpUtil.post("http://api.example/app/login?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ArticleInfo localArticleInfo = ResponseParser.parseUserInfo(new JSONObject(str));
        return localArticleInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ArticleInfo register(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("useraccount", paramString1);
    localHashMap.put("userpwd", paramString2);
    localHashMap.put("yzm", paramString3);
    localHashMap.put("deviceid", paramString4);
    localHashMap.put("channel", paramString5);
    localHashMap.put("type", paramString6);
    String str = HttpUtil.post("http://api.example/app/register?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ArticleInfo localArticleInfo = ResponseParser.parseLoginResult(new JSONObject(str));
        return localArticleInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public FeedList getUserMessage(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("page", paramInt1 + "");
    localHashMap.put("pagesize", paramInt2 + "");
    String str = HttpUtil.post("http://api.example/app/getUserMessage?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        FeedList localFeedList = ResponseParser.parseMessageList(new JSONObject(str));
        return localFeedList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public BookmarkList getShowPostList(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("gameid", paramInt1 + "");
    localHashMap.put("page", paramInt2 + "");
    localHashMap.put("pagesize", paramInt3 + "");
    localHashMap.put("action", paramString3);
    System.out.println("uid:" + paramString1);
    String str = HttpUtil.post("http://api.example/app/getShowPostList?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        BookmarkList localBookmarkList = ResponseParser.parsePostList(new JSONObject(str));
        return localBookmarkList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public BookmarkList searchPosts(String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("keyword", paramString3);
    localHashMap.put("page", paramInt1 + "");
    localHashMap.put("pagesize", paramInt2 + "");
    String str = HttpUtil.post("http://api.example/app/searchShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        BookmarkList localBookmarkList = ResponseParser.parsePostList(new JSONObject(str));
        return localBookmarkList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public SearchResultList getBannerList(String paramString)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString);
    String str = HttpUtil.post("http://api.example/app/getBannerList?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        SearchResultList localSearchResultList = ResponseParser.parseNewsList(new JSONObject(str));
        return localSearchResultList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public PlayQueue getFansOrFollowUsers(boolean paramBoolean, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    // fans list when true, follow list otherwise
    String str;
    if (paramBoolean)
      str = "http://api.example/app/getFansUser";
    else
      str = "http://api.example/app/getFollowUser";
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("ouid", paramString3);
    localHashMap.put("page", paramString4);
    localHashMap.put("pagesize", paramString5);
    String str2 = HttpUtil.post(str, localHashMap);
    if ((str2 != null) && (!str2.equals("")))
      try
      {
        PlayQueue localPlayQueue = ResponseParser.parseUserList(new JSONObject(str2));
        return localPlayQueue;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    return null;
  }

  public VideoList getPassedPostByUid(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("ouid", paramString3);
    localHashMap.put("page", paramString4);
    if (!paramString5.equals(""))
      localHashMap.put("pagesize", paramString5);
    String str = HttpUtil.post("http://api.example/app/getPassedPostByUid", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        VideoList localVideoList = ResponseParser.parseFeedPage(new JSONObject(str));
        return localVideoList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo reportStep(String paramString, int paramInt)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString);
    localHashMap.put("pageid", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/pageRecord?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseAckResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo sendSmsCode(String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("mobile", paramString1);
    localHashMap.put("deviceid", paramString2);
    String str = HttpUtil.post("http://api.example/app/getYzm?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseAckResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo createSession(String paramString1, String paramString2, int paramInt)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("deviceid", paramString1);
    localHashMap.put("channel", paramString2);
    localHashMap.put("type", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/addActivating?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo collectPost(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("gameid", paramInt1 + "");
    localHashMap.put("type", paramInt2 + "");
    localHashMap.put("postid", paramInt3 + "");
    String str = HttpUtil.post("http://api.example/app/checkShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseDataResponse(new JSONObject(str));
        return localResultInfo2;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo commentShowPost(String paramString1, String paramString2, int paramInt, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("postid", paramInt + "");
    localHashMap.put("content", paramString3);
    localHashMap.put("atuid", paramString4);
    localHashMap.put("voice", paramString5);
    localHashMap.put("length", paramString6);
    String str = HttpUtil.post("http://api.example/app/commentShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
    {
      if (str.startsWith("\u00ef\u00bb\u00bf"))
        str = str.substring("\u00ef\u00bb\u00bf".length());
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseDataResponse2(new JSONObject(str));
        return localResultInfo2;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    }
    return localResultInfo;
  }

  public ResultInfo userFeedBack(String paramString1, String paramString2, String paramString3)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("content", paramString3);
    String str = HttpUtil.post("http://api.example/app/userFeedBack", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseRawResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo cresetPwd(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("account", paramString1);
    localHashMap.put("newpwd", paramString2);
    localHashMap.put("yzm", paramString3);
    localHashMap.put("deviceid", paramString4);
    String str = HttpUtil.post("http://api.example/app/resetPwd?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseAckResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo editUserInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("nickname", paramString3);
    localHashMap.put("sex", paramString4);
    localHashMap.put("birthday", paramString5);
    localHashMap.put("city", paramString6);
    localHashMap.put("signature", paramString7);
    String str = HttpUtil.post("http://api.example/app/editUserInfo?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ShareData localShareData = ResponseParser.parseHeadPic(new JSONObject(str));
        return localShareData;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo favoriteShowPost(boolean paramBoolean, String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("postid", paramString3);
    if (paramBoolean)
      localHashMap.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/favoriteShowPost?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ShareData submitProfile(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("nickname", paramString3);
    localHashMap.put("sex", paramString4);
    localHashMap.put("birthday", paramString5);
    localHashMap.put("city", paramString6);
    String str = HttpUtil.post("http://api.example/app/editUserInfoNewStep?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ShareData localShareData = ResponseParser.parseHeadPic(new JSONObject(str));
        return localShareData;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ProductInfo getUserInfo(String paramString1, String paramString2, String paramString3)
  {
    ProductInfo localProductInfo = new ProductInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("inviteid", paramString3);
    String str = HttpUtil.post("http://api.example/app/getUserInfo", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ProductInfo localProductInfo2 = ResponseParser.parseUserDetail(new JSONObject(str));
        return localProductInfo2;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localProductInfo;
      }
    return localProductInfo;
  }

  public DetailBundle getPostDetail(String paramString1, String paramString2, int paramInt)
  {
    DetailBundle localDetailBundle = new DetailBundle();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("postid", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/getShowPostDetail?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        DetailBundle localDetailBundle2 = ResponseParser.parsePostWithComments(new JSONObject(str));
        return localDetailBundle2;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localDetailBundle;
      }
    return localDetailBundle;
  }

  public ContactInfo2 loginByAuthentication(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("openid", paramString1);
    localHashMap.put("deviceid", paramString2);
    localHashMap.put("channel", paramString3);
    localHashMap.put("type", paramString4);
    localHashMap.put("fromtype", paramString5);
    localHashMap.put("pushchannelid", paramString6);
    localHashMap.put("pushuserid", paramString7);
    String str = HttpUtil.post("http://api.example/app/loginByAuthentication?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ContactInfo2 localContactInfo2 = ResponseParser.parseUserProfile(new JSONObject(str));
        return localContactInfo2;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public FavoriteList getUserDynamic(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("page", paramInt1 + "");
    localHashMap.put("pagesize", paramInt2 + "");
    String str = HttpUtil.post("http://api.example/app/getUserDynamic", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        FavoriteList localFavoriteList = ResponseParser.parseDynamicList(new JSONObject(str));
        return localFavoriteList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public EmployeeRecord getAppUrl(String paramString)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("channel", paramString);
    String str = HttpUtil.post("http://api.example/app/getAppUrl", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        EmployeeRecord localEmployeeRecord = ResponseParser.parseVersionInfo(new JSONObject(str));
        return localEmployeeRecord;
      }
      catch (JSONException localJSONException)
      {
      }
    return null;
  }

  public ImageList getFavoriteByUid(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("ouid", paramString3);
    localHashMap.put("page", paramString4);
    localHashMap.put("pagesize", paramString5);
    String str = HttpUtil.post("http://api.example/app/getFavoriteByUid", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ImageList localImageList = ResponseParser.parseFeedPageWithUser(new JSONObject(str));
        return localImageList;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo sendCode(String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("mobile", paramString1);
    localHashMap.put("deviceid", paramString2);
    String str = HttpUtil.post("http://api.example/app/getFindPwdYzm?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseAckResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo resetPassword(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("oldpwd", paramString3);
    localHashMap.put("newpwd", paramString4);
    String str = HttpUtil.post("http://api.example/app/editPassword", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo = ResponseParser.parseRawResponse(new JSONObject(str));
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public ResultInfo followUser(boolean paramBoolean, String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("ouid", paramString3);
    if (!paramBoolean)
      localHashMap.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/followUser", localHashMap);
    if (str != null)
      try
      {
        localResultInfo = ResponseParser.parseRawResponse(new JSONObject(str));
      }
      catch (JSONException localJSONException)
      {
        localResultInfo = null;
        localJSONException.printStackTrace();
      }
    return localResultInfo;
  }

  public TreeNode getLevelOrder(String paramString1, String paramString2)
  {
    TreeNode localTreeNode = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    System.out.println("url=http://api.example/app/getLevelOrder?uid=" + paramString1);
    String str = HttpUtil.post("http://api.example/app/getLevelOrder", localHashMap);
    if (str == null)
      return null;
    try
    {
      TreeNode localTreeNode2 = ResponseParser.parseLevelInfo(new JSONObject(str));
      localTreeNode = localTreeNode2;
      return localTreeNode;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localTreeNode;
  }

  public ResultInfo deleteComment(String paramString1, String paramString2, int paramInt)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString2);
    localHashMap.put("token", paramString1);
    localHashMap.put("commentid", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/deleteComment", localHashMap);
    if ((str != null) && (!str.equals("")))
    {
      localResultInfo = null;
      try
      {
        localResultInfo = ResponseParser.parseBaseResponse(new JSONObject(str));
      }
      catch (JSONException localJSONException)
      {
      }
    }
    return localResultInfo;
  }

  public ResultInfo reportShowPost(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("postid", paramString3);
    String str = HttpUtil.post("http://api.example/app/reportShowPost?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo collect(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("postid", paramString3);
    localHashMap.put("action", paramString4);
    String str = HttpUtil.post("http://api.example/app/favoriteShowPost?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo changePhone(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("mobile", paramString3);
    localHashMap.put("yzm", paramString4);
    localHashMap.put("deviceid", paramString5);
    String str = HttpUtil.post("http://api.example/app/editMobile", localHashMap);
    if (str == null)
      return null;
    ResultInfo localResultInfo;
    try
    {
      localResultInfo = ResponseParser.parseRawResponse(new JSONObject(str));
      return localResultInfo;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public ResultInfo publishShowPost(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    KeyValue localKeyValue = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("gameid", paramString3);
    localHashMap.put("content", paramString4);
    localHashMap.put("piclist", paramString5);
    localHashMap.put("homepic", paramString6);
    String str = HttpUtil.post("http://api.example/app/publishShowPost?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        KeyValue localKeyValue2 = ResponseParser.parseShareInfo(new JSONObject(str));
        localKeyValue = localKeyValue2;
        return localKeyValue;
      }
      catch (JSONException localJSONException)
      {
        return localKeyValue;
      }
    return localKeyValue;
  }

  public ResultInfo worshipUser(boolean paramBoolean, String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("ouid", paramString3);
    if (paramBoolean)
      localHashMap.put("action", "delete");
    String str = HttpUtil.post("http://api.example/app/worshipUser", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    return localResultInfo;
  }

  public ArticleInfo2 setOtherOverViewToken(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    ArticleInfo2 localArticleInfo2 = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("gameid", paramString3);
    if (!paramString6.equals("-1"))
      localHashMap.put("postid", paramString6);
    localHashMap.put("type", paramString5);
    localHashMap.put("action", paramString4);
    String str = HttpUtil.post("http://api.example/app/checkShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ArticleInfo2 localArticleInfo22 = ResponseParser.parsePostDetail(new JSONObject(str));
        localArticleInfo2 = localArticleInfo22;
        return localArticleInfo2;
      }
      catch (JSONException localJSONException)
      {
        return localArticleInfo2;
      }
    return localArticleInfo2;
  }

  public VideoInfo getCoinOrder(String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    String str = HttpUtil.post("http://api.example/app/getCoinOrder", localHashMap);
    if (str == null)
      return null;
    VideoInfo localVideoInfo;
    try
    {
      localVideoInfo = ResponseParser.parseCoinInfo(new JSONObject(str));
      return localVideoInfo;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public PlayQueue getRecommendUser(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("page", paramString3);
    localHashMap.put("pagesize", paramString4);
    String str = HttpUtil.post("http://api.example/app/getRecommendUser", localHashMap);
    if (str == null)
      return null;
    PlayQueue localPlayQueue;
    try
    {
      localPlayQueue = ResponseParser.parseUserList(new JSONObject(str));
      return localPlayQueue;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public ResultInfo deleteUserMessage(String paramString1, String paramString2, int paramInt)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("msgid", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/deleteUserMessage?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseBaseResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo deleteShowPost(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString2);
    localHashMap.put("uid", paramString1);
    localHashMap.put("postid", paramString3);
    String str = HttpUtil.post("http://api.example/app/deleteShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo sendBindCode(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("mobile", paramString3);
    localHashMap.put("pwd", paramString4);
    localHashMap.put("deviceid", paramString5);
    String str = HttpUtil.post("http://api.example/app/getEditMobileYzm", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    return localResultInfo;
  }

  public DownloadInfo getMessageDetail(String paramString1, String paramString2, int paramInt)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("msgid", paramInt + "");
    String str = HttpUtil.post("http://api.example/app/getUserMessageDetail?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        DownloadInfo localDownloadInfo = ResponseParser.parseMessageDetail(new JSONObject(str));
        return localDownloadInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return null;
      }
    return null;
  }

  public PlayQueue getBlackUserList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("page", paramString3);
    localHashMap.put("pagesize", paramString4);
    if (!"".equals(paramString5))
      localHashMap.put("keyword", paramString5);
    String str = HttpUtil.post("http://api.example/app/getBlackUser", localHashMap);
    if (str == null)
      return null;
    PlayQueue localPlayQueue;
    try
    {
      localPlayQueue = ResponseParser.parseBlackList(new JSONObject(str));
      return localPlayQueue;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public TagList getInviteTask(String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    String str = HttpUtil.post("http://api.example/app/getInviteTask", localHashMap);
    if (str == null)
      return null;
    TagList localTagList;
    try
    {
      localTagList = ResponseParser.parseTaskList(new JSONObject(str));
      return localTagList;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public ResultInfo checkShowPostDefault(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("type", "1");
    localHashMap.put("postid", paramString3 + "");
    String str = HttpUtil.post("http://api.example/app/checkShowPost", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo blockUser(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("ouid", paramString3);
    if (!"".equals(paramString4))
      localHashMap.put("action", paramString4);
    String str = HttpUtil.post("http://api.example/app/blockUser?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ArticleInfo resetChatPwd(String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    String str = HttpUtil.post("http://api.example/app/resetChatPwd", localHashMap);
    if (str == null)
      return null;
    ArticleInfo localArticleInfo;
    try
    {
      localArticleInfo = ResponseParser.parseUserInfo(new JSONObject(str));
      return localArticleInfo;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public PlayQueue searchUsers(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("keyword", paramString3);
    localHashMap.put("page", paramString4);
    localHashMap.put("pagesize", paramString5);
    String str = HttpUtil.post("http://api.example/app/searchUser", localHashMap);
    if (str == null)
      return null;
    PlayQueue localPlayQueue;
    try
    {
      localPlayQueue = ResponseParser.parseFollowerList(new JSONObject(str));
      return localPlayQueue;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public ResultInfo updateShareExp(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("postid", paramString3);
    String str = HttpUtil.post("http://api.example/app/updateShareExp", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo addInviteUser(String paramString1, String paramString2, String paramString3)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("inviteid", paramString3);
    String str = HttpUtil.post("http://api.example/app/addInviteUser", localHashMap);
    if (str == null)
      return null;
    try
    {
      ResultInfo localResultInfo = ResponseParser.parseRawResponse(new JSONObject(str));
      return localResultInfo;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public ResultInfo updateUserInfoProfile4(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = new ResultInfo();
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("level", paramString3);
    String str = HttpUtil.post("http://api.example/app/getInviteTaskAward", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseStatusResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return localResultInfo;
      }
    return localResultInfo;
  }

  public ResultInfo reportUser(String paramString1, String paramString2, String paramString3)
  {
    ResultInfo localResultInfo = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("ouid", paramString3);
    String str = HttpUtil.post("http://api.example/app/reportUser?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        ResultInfo localResultInfo2 = ResponseParser.parseRawResponse(new JSONObject(str));
        localResultInfo = localResultInfo2;
        return localResultInfo;
      }
      catch (JSONException localJSONException)
      {
        return localResultInfo;
      }
    return localResultInfo;
  }

  public AnimationConfig getDayTask(String paramString1, String paramString2, String paramString3)
  {
    AnimationConfig localAnimationConfig = null;
    HashMap localHashMap = new HashMap();
    localHashMap.put("token", paramString1);
    localHashMap.put("uid", paramString2);
    localHashMap.put("action", paramString3);
    String str = HttpUtil.post("http://api.example/app/getDayTask?", localHashMap);
    if ((str != null) && (!str.equals("")))
      try
      {
        AnimationConfig localAnimationConfig2 = ResponseParser.parseTaskInfo(new JSONObject(str));
        localAnimationConfig = localAnimationConfig2;
        return localAnimationConfig;
      }
      catch (JSONException localJSONException)
      {
        return localAnimationConfig;
      }
    return localAnimationConfig;
  }

  public ResultInfo userGetKeywordHttp(String paramString1, String paramString2, String paramString3)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("uid", paramString1);
    localHashMap.put("token", paramString2);
    localHashMap.put("keytype", paramString3);
    String str = HttpUtil.post("http://api.example/app/getHotKey", localHashMap);
    if (str == null)
      return null;
    try
    {
      ResultInfo localResultInfo = ResponseParser.parseResponseOrError(new JSONObject(str));
      return localResultInfo;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }
}
