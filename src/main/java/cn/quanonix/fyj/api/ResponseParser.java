/*
 * Turns JSON responses into the app's model objects, one static method per response kind. Most
 * responses are an envelope with an integer "code", a "msg" string and an "rs" payload, and most
 * list and detail parsers read the payload only when code equals 1. Many read "rs" or a nested
 * field as text and parse that text again with a new JSONObject or JSONArray. List parsers hand
 * each array element to item helpers such as parsePost, parseComment, parseMessage, parseDynamic,
 * parseNews and parseGame, and parsePicture is shared by the post parsers. Failures are handled
 * three ways: some methods declare JSONException and let it reach the caller, some catch it and
 * return null, and the rest catch it and return the object as far as it was filled.
 */
package cn.quanonix.fyj.api;

import cn.quanonix.fyj.model.AnimationConfig;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.model.ArticleInfo2;
import cn.quanonix.fyj.model.AtUser;
import cn.quanonix.fyj.model.BannerItem;
import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.model.BookmarkList;
import cn.quanonix.fyj.model.ConnectionConfig;
import cn.quanonix.fyj.model.ContactInfo;
import cn.quanonix.fyj.model.ContactInfo2;
import cn.quanonix.fyj.model.DetailBundle;
import cn.quanonix.fyj.model.DownloadInfo;
import cn.quanonix.fyj.model.DownloadTask;
import cn.quanonix.fyj.model.EmployeeRecord;
import cn.quanonix.fyj.model.FavoriteList;
import cn.quanonix.fyj.model.FeedList;
import cn.quanonix.fyj.model.FilterItem;
import cn.quanonix.fyj.model.GradeRecord;
import cn.quanonix.fyj.model.ImageList;
import cn.quanonix.fyj.model.ItemGroup;
import cn.quanonix.fyj.model.KeyValue;
import cn.quanonix.fyj.model.OrderRecord;
import cn.quanonix.fyj.model.PageLayout;
import cn.quanonix.fyj.model.PersonProfile;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.model.ProductItem;
import cn.quanonix.fyj.model.ReaderSettings;
import cn.quanonix.fyj.model.ResultList;
import cn.quanonix.fyj.model.SearchResultList;
import cn.quanonix.fyj.model.Section;
import cn.quanonix.fyj.model.ShareData;
import cn.quanonix.fyj.model.TagList;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.model.TreeNode;
import cn.quanonix.fyj.model.VideoInfo;
import cn.quanonix.fyj.model.VideoList;
import cn.quanonix.fyj.utils.ImageUrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state and need no set order. Each call builds new model
 * objects. The JSON key, not the setter name, gives each stored value its meaning, so code that
 * reads a result must use the getter paired with the setter called here.
 */
public class ResponseParser {

    /**
     * Reads only code and msg. A missing key leaves that field at ResultInfo's default. A present
     * value that cannot be read as the asked type raises JSONException to the caller.
     */
    public static ResultInfo parseAckResponse(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            result.setMessage(msg);
        }
        return result;
    }

    /**
     * Like parseAckResponse, but also copies rs as text into data and catches JSONException
     * instead of throwing. On failure the stack trace is printed and the result is returned with
     * whatever was set before the failing key. For example, {"code":1,"msg":"ok"} gives code 1 and
     * message "ok" and leaves data unset.
     */
    public static ResultInfo parseRawResponse(JSONObject jsonObject) {
        ResultInfo result = new ResultInfo();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                result.setCode(code);
            }
            if (jsonObject.has("msg")) {
                String msg = jsonObject.getString("msg");
                result.setMessage(msg);
            }
            if (jsonObject.has("rs")) {
                String data = jsonObject.getString("rs");
                result.setData(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty VideoList when there is no code key. When code is not 1 it returns only
     * code and message. When code is 1 it needs an rs array, and every element must hold the keys
     * read with getString or getJSONArray. One missing key anywhere makes the whole method return
     * null.
     */
    public static VideoList parseFeedPage(JSONObject jsonObject) {

        VideoList result = new VideoList();
        if (jsonObject.has("code")) {
            try {
                int code = jsonObject.getInt("code");
                result.setCode(code);
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    result.setMessage(msg);
                }
                // Only code 1 leads to reading rs, so for other codes videos stays unset even if
                // rs is present.
                if (result.getCode() == 1) {
                    JSONArray rs = jsonObject.getJSONArray("rs");
                    ArrayList<ArticleDetail> items = new ArrayList<ArticleDetail>();
                    for (int i = 0; i < rs.length(); i++) {
                        ArticleDetail f = new ArticleDetail();
                        JSONObject item = rs.getJSONObject(i);
                        // Each of these keys is required. A missing one throws, and the catch
                        // below turns the whole page into null.
                        f.setTitle(item.getString("postid"));
                        f.setAuthor(item.getString("content"));
                        f.setSummary2(item.getString("agreenum"));
                        f.setCover2(item.getString("disagreenum"));

                        f.setUrl(item.getString("talkingnum"));
                        f.setDate(item.getString("createtime"));

                        // These three flags are optional. When a flag is absent its setter is not
                        // called, so the field keeps its default instead of being set to 0.
                        if (item.has("uid")) {
                            f.setName(item.getString("uid"));
                        }
                        if (item.has("agree_flag")) {
                            f.setLevel(item.getInt("agree_flag"));
                        }
                        if (item.has("disagree_flag")) {
                            f.setSort(item.getInt("disagree_flag"));
                        }
                        if (item.has("comment_flag")) {
                            f.setFlag(item.getInt("comment_flag"));
                        }
                        // optInt gives 0 for a missing or non-numeric value, so these four keys
                        // never fail the parse.
                        f.setSize(item.optInt("sharenum"));
                        f.setCount(item.optInt("follow_flag"));
                        f.setPage(item.optInt("favorite_flag"));
                        f.setTotal(item.optInt("border"));

                        f.setRemark(item.getString("type"));

                        // piclist must exist because getJSONArray throws otherwise. An empty array
                        // leaves items unset rather than storing an empty list.
                        JSONArray itemsList = item.getJSONArray("piclist");
                        if (itemsList.length() > 0) {
                            ArrayList<ContactInfo> nodes = new ArrayList<ContactInfo>();
                            for (int k = 0; k < itemsList.length(); k++) {
                                ContactInfo n = new ContactInfo();
                                JSONObject node = itemsList.getJSONObject(k);
                                // Each picture keeps the raw url in phone and two variants from
                                // ImageUrlUtils.getSizedImageUrl, made with size arguments 3 and
                                // 2, in name and address. Width and height are kept as strings.
                                n.setZip(node.getString("homeflag"));
                                String pic = node.getString("pic");
                                n.setPhone(pic);
                                n.setName(ImageUrlUtils.getSizedImageUrl(pic, 3));
                                n.setAddress(ImageUrlUtils.getSizedImageUrl(pic, 2));
                                n.setEmail(node.getString("width"));
                                n.setCity(node.getString("height"));
                                nodes.add(n);
                            }
                            f.setItems(nodes);
                        }
                        items.add(f);
                    }
                    result.setVideos(items);
                }
            } catch (JSONException e) {
                // The null also discards the code and message already set, so callers must check
                // for null before reading anything.
                result = null;
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Walks the items the same way as parseFeedPage, and also reads the optional author keys
     * headpic and nickname. It stores the list through setImages on an ImageList. It has the same
     * null-on-any-failure rule and the same empty-piclist behaviour.
     */
    public static ImageList parseFeedPageWithUser(JSONObject jsonObject) {

        ImageList result = new ImageList();
        if (jsonObject.has("code")) {
            try {
                int code = jsonObject.getInt("code");
                result.setCode(code);
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    result.setMessage(msg);
                }
                if (result.getCode() == 1) {
                    JSONArray rs = jsonObject.getJSONArray("rs");
                    ArrayList<ArticleDetail> items = new ArrayList<ArticleDetail>();
                    for (int i = 0; i < rs.length(); i++) {
                        ArticleDetail f = new ArticleDetail();
                        JSONObject item = rs.getJSONObject(i);
                        f.setTitle(item.getString("postid"));
                        f.setAuthor(item.getString("content"));
                        f.setSummary2(item.getString("agreenum"));
                        f.setCover2(item.getString("disagreenum"));
                        f.setUrl(item.getString("talkingnum"));
                        f.setDate(item.getString("createtime"));
                        f.setRemark(item.getString("type"));
                        if (item.has("uid")) {
                            f.setName(item.getString("uid"));
                        }
                        // The avatar url is stored raw in cover and as the size-2 variant in
                        // status. Both are skipped together when headpic is absent.
                        if (item.has("headpic")) {
                            String headpic = item.getString("headpic");
                            f.setCover(headpic);
                            f.setStatus(ImageUrlUtils.getSizedImageUrl(headpic, 2));
                        }
                        if (item.has("nickname")) {
                            f.setCategory(item.getString("nickname"));
                        }
                        if (item.has("agree_flag")) {
                            f.setLevel(item.getInt("agree_flag"));
                        }
                        if (item.has("disagree_flag")) {
                            f.setSort(item.getInt("disagree_flag"));
                        }
                        if (item.has("comment_flag")) {
                            f.setFlag(item.getInt("comment_flag"));
                        }
                        f.setSize(item.optInt("sharenum"));
                        f.setCount(item.optInt("follow_flag"));
                        f.setPage(item.optInt("favorite_flag"));
                        f.setTotal(item.optInt("border"));
                        JSONArray itemsList = item.getJSONArray("piclist");
                        if (itemsList.length() > 0) {
                            ArrayList<ContactInfo> nodes = new ArrayList<ContactInfo>();
                            for (int k = 0; k < itemsList.length(); k++) {
                                ContactInfo n = new ContactInfo();
                                JSONObject node = itemsList.getJSONObject(k);
                                n.setZip(node.getString("homeflag"));
                                String pic = node.getString("pic");
                                n.setPhone(pic);
                                n.setName(ImageUrlUtils.getSizedImageUrl(pic, 3));
                                n.setAddress(ImageUrlUtils.getSizedImageUrl(pic, 2));
                                n.setEmail(node.getString("width"));
                                n.setCity(node.getString("height"));
                                nodes.add(n);
                            }
                            f.setItems(nodes);
                        }
                        items.add(f);
                    }
                    result.setImages(items);
                }
            } catch (JSONException e) {
                // Any JSONException drops the whole result, including code and message, so a null
                // return means the response could not be read.
                result = null;
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Fills code and message and then, only when code is 1 and rs has content, up to twelve
     * optional task fields from the rs object. Each field is set only if its key is present.
     * Exceptions are caught, so this never returns null; a failure leaves a partly filled config.
     */
    public static AnimationConfig parseTaskInfo(JSONObject jsonObject) {
        AnimationConfig config = new AnimationConfig();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                config.setCode(code);
            }

            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                config.setMessage(message);
            }

            // The checks run left to right: key present, text not empty, not null, then code 1.
            // getString runs before isNull, and any exception from it or from getJSONObject is
            // caught below, leaving only the envelope fields set.
            if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.isNull("rs") && config.getCode() == 1) {
                JSONObject rs = jsonObject.getJSONObject("rs");

                if (rs.has("taskid")) {
                    int taskid = rs.getInt("taskid");
                    config.setStage(taskid);
                }

                if (rs.has("tasklevel")) {
                    int stepid = rs.getInt("tasklevel");
                    config.setStep(stepid);
                }
                if (rs.has("exp")) {
                    int fontid = rs.getInt("exp");
                    config.setWidth(fontid);
                }

                if (rs.has("coin")) {
                    int fontsize = rs.getInt("coin");
                    config.setHeight(fontsize);
                }

                if (rs.has("totalnum")) {
                    int orientation = rs.getInt("totalnum");
                    config.setDepth(orientation);
                }
                if (rs.has("currentnum")) {
                    int scrollway = rs.getInt("currentnum");
                    config.setWeight(scrollway);
                }
                if (rs.has("finished")) {
                    int pagecount = rs.getInt("finished");
                    config.setOffset(pagecount);
                }
                if (rs.has("tasktotalnum")) {
                    int speed = rs.getInt("tasktotalnum");
                    config.setRepeat(speed);
                }
                if (rs.has("taskcurrentnum")) {
                    int bgid = rs.getInt("taskcurrentnum");
                    config.setDelay(bgid);
                }
                if (rs.has("freeflushnum")) {
                    int bgcolor = rs.getInt("freeflushnum");
                    config.setTimeout(bgcolor);
                }

                // task and date are the only text fields in this payload; the rest are read with
                // getInt and throw on non-numeric values.
                if (rs.has("task")) {
                    String bg = rs.getString("task");
                    config.setLabel(bg);
                }
                if (rs.has("date")) {
                    String bgaudio = rs.getString("date");
                    config.setNote(bgaudio);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Reads rs as an array whenever the key exists, without checking code. Every key listed per
     * entry is required. A single missing key stops the loop before setTags, so tags stays unset
     * while code and message remain filled.
     */
    public static TagList parseTaskList(JSONObject jsonObject) {
        TagList tag = new TagList();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                tag.setCode(code);
            }

            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                tag.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONArray rs = jsonObject.getJSONArray("rs");
                ArrayList<ProductItem> items = new ArrayList<ProductItem>();
                for (int i = 0; i < rs.length(); i++) {
                    JSONObject item = rs.getJSONObject(i);
                    ProductItem li = new ProductItem();
                    li.setName(item.getString("uid"));
                    // level, totalnum and finished are read as ints. coin and currentnum are read
                    // as text even though they sit beside numeric fields.
                    li.setCount(item.getInt("level"));
                    li.setCode(item.getString("task"));
                    li.setDescription(item.getString("coin"));
                    li.setSortIndex(item.getInt("totalnum"));
                    li.setLabel(item.getString("currentnum"));
                    li.setPriority(item.getInt("finished"));
                    li.setMemo(item.getString("updatetime"));
                    li.setAlias(item.getString("createtime"));
                    items.add(li);
                }
                tag.setTags(items);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tag;
    }
    /**
     * Expects rs to hold a myself object and a levelorder array; code is not checked. Any missing
     * required key, in myself or in any ranked entry, makes the method return null.
     */
    public static TreeNode parseLevelInfo(JSONObject jsonObject) {
        TreeNode bookInfo = new TreeNode();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                bookInfo.setCode(code);
            }

            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                bookInfo.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONObject rs = jsonObject.getJSONObject("rs");
                JSONObject myself = rs.getJSONObject("myself");
                bookInfo.setColNo(myself.getInt("exp"));
                bookInfo.setRowNo(myself.getInt("nextexp"));
                // order may be absent, and optString then gives an empty string. The getInt fields
                // around it throw instead.
                bookInfo.setTitle(myself.optString("order"));
                bookInfo.setPageNo(myself.getInt("level"));
                bookInfo.setStartIndex(myself.getInt("worship"));
                bookInfo.setEndIndex(myself.getInt("worshiped"));
                bookInfo.setCount(myself.getInt("totalworship"));
                bookInfo.setLevel(myself.getInt("totalworshiped"));

                JSONArray levelorder = rs.getJSONArray("levelorder");
                ArrayList<ConnectionConfig> configs = new ArrayList<ConnectionConfig>();
                // The length is read once into l, which is safe because the array is not changed
                // inside the loop.
                for (int i = 0, l = levelorder.length(); i < l; i++) {
                    JSONObject item = levelorder.getJSONObject(i);
                    ConnectionConfig li = new ConnectionConfig();
                    li.setTimeoutMs(item.getInt("exp"));
                    li.setRawToken(item.getString("headpic"));
                    li.setPort(item.getInt("level"));
                    li.setRetries(item.getInt("nextexp"));
                    // In each ranked entry order, sex and border are optional: order gives an
                    // empty string and the other two give 0 when absent. exp, headpic, level,
                    // nextexp, uid, worshiped_flag and nickname are required.
                    li.setQuery(item.optString("order"));
                    li.setMaxSize(item.optInt("sex"));
                    li.setHost(item.getString("uid"));
                    li.setBufferSize(item.getInt("worshiped_flag"));
                    li.setPath(item.getString("nickname"));
                    li.setThreads(item.optInt("border"));
                    configs.add(li);
                }
                bookInfo.setChildren(configs);

            }

        } catch (JSONException e) {
            // Setting null here drops the code and message too, so callers cannot tell an error
            // code from a malformed body.
            bookInfo = null;
            e.printStackTrace();
        }
        return bookInfo;
    }

    /**
     * Returns an empty record when code is missing. When code is 1, all ten rs keys are required,
     * with versioncode and force read as ints. One missing or mistyped key turns the result into
     * null.
     */
    public static EmployeeRecord parseVersionInfo(JSONObject jsonObject) {
        EmployeeRecord employeeRecord = new EmployeeRecord();
        if (jsonObject.has("code")) {
            try {
                int code = jsonObject.getInt("code");
                employeeRecord.setCode(code);
                if (jsonObject.has("msg")) {
                    String message = jsonObject.getString("msg");
                    employeeRecord.setMessage(message);
                }
                if (employeeRecord.getCode() == 1) {
                    JSONObject account = jsonObject.getJSONObject("rs");
                    employeeRecord.setManager(account.getString("appname"));
                    employeeRecord.setPhone(account.getString("id"));
                    employeeRecord.setJobTitle(account.getString("createtime"));
                    employeeRecord.setDepartment(account.getString("edition"));
                    employeeRecord.setUserId(account.getString("url"));
                    employeeRecord.setAccountName(account.getString("size"));
                    employeeRecord.setDisplayName(account.getString("versionname"));
                    employeeRecord.setAge(account.getInt("versioncode"));
                    employeeRecord.setEmail(account.getString("filename"));
                    employeeRecord.setLevel(account.getInt("force"));
                }

            } catch (JSONException e) {
                employeeRecord = null;
                e.printStackTrace();
            }
        }
        return employeeRecord;
    }
    /**
     * Maps one dynamic entry. Every key is optional. Exceptions are not caught, so one bad entry
     * aborts parseDynamicList, the caller.
     */
    public static PageLayout parseDynamic(JSONObject jobject)
            throws JSONException {
        PageLayout favorite = new PageLayout();
        if (jobject.has("dynamicid")) {
            int dynamicid = jobject.getInt("dynamicid");
            favorite.setWidth(dynamicid);
        }

        if (jobject.has("uid")) {
            int fromuid = jobject.getInt("uid");
            favorite.setHeight(fromuid);
        }
        if (jobject.has("type")) {
            int type = jobject.getInt("type");
            favorite.setRowCount(type);
        }
        if (jobject.has("sex")) {
            int status = jobject.getInt("sex");
            favorite.setFlags(status);
        }

        // createtime is read as a long, so values beyond the int range are kept.
        if (jobject.has("createtime")) {
            long createtime = jobject.getLong("createtime");
            favorite.setCreateTime(createtime);
        }
        if (jobject.has("nickname")) {
            String nickname = jobject.getString("nickname");
            favorite.setSubtitle(nickname);
        }
        if (jobject.has("tiptext")) {
            String tiptext = jobject.getString("tiptext");
            favorite.setTitle(tiptext);
        }
        if (jobject.has("headpic")) {
            String headpic = jobject.getString("headpic");
            favorite.setSummary(headpic);
        }
        if (jobject.has("level")) {
            int level = jobject.getInt("level");
            favorite.setX(level);
        }
        if (jobject.has("border")) {
            int border = jobject.getInt("border");
            favorite.setY(border);
        }
        if (jobject.has("bordername")) {
            String bordername = jobject.getString("bordername");
            favorite.setCaption(bordername);
        }
        // content holds a nested post as JSON text. It is skipped when empty, when it equals the
        // word content in any letter case, or when null. Otherwise the text must be a valid
        // object, or the JSONObject constructor throws to the caller. For example, content
        // "{\"text\":\"hi\"}" yields an owner whose headline is "hi".
        if (jobject.has("content") && !jobject.getString("content").equals("") && !jobject.getString("content").equalsIgnoreCase("content") && !jobject.isNull("content")) {
            String content = jobject.getString("content");
            JSONObject post = new JSONObject(content);
            // parsePostContent catches its own errors and returns null on failure, so owner can be
            // null even when content was present.
            favorite.setOwner(parsePostContent(post));
        }
        return favorite;
    }

    /**
     * Reads an optional post body. uid, postid, status and atuid are read as ints, and text, voice
     * and nickname as strings. Any JSONException, including one from a picture, makes it return
     * null instead of throwing.
     */
    public static Section parsePostContent(JSONObject post) {
        Section result = new Section();
        try {
            if (post.has("uid")) {
                result.setLevel(post.getInt("uid"));
            }
            if (post.has("postid")) {
                result.setPageCount(post.getInt("postid"));
            }
            if (post.has("status")) {
                result.setOrder(post.getInt("status"));
            }
            if (post.has("atuid")) {
                result.setRank(post.getInt("atuid"));
            }
            if (post.has("text")) {
                result.setHeadline(post.getString("text"));
            }
            if (post.has("voice")) {
                result.setCaption(post.getString("voice"));
            }
            if (post.has("nickname")) {
                result.setSubhead(post.getString("nickname"));
            }
            // piclist arrives as text and is parsed again. Empty text, the exact text [] in any
            // case, and null are skipped. For example, "[{\"pic\":\"a.jpg\"}]" adds one
            // ReaderSettings whose label is a.jpg.
            if (post.has("piclist") && !post.getString("piclist").equals("") && !post.getString("piclist").equalsIgnoreCase("[]") && !post.isNull("piclist")) {
                JSONArray list = new JSONArray(post.getString("piclist"));

                for (int i = 0; i < list.length(); i++) {
                    // Appends to the list returned by getLines(), so Section must already hold a
                    // list there. Pictures are added in the order they appear in the array.
                    result.getLines().add(parsePicture(list.getJSONObject(i)));
                }
                // Returns the same object as the final return; this path simply skips the
                // remaining steps.
                return result;
            }
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills code and message, and for code 1 reads the login payload. All five payload keys are
     * optional and are read as strings. Exceptions propagate, so invalid rs text fails the whole
     * call.
     */
    public static ArticleInfo parseLoginResult(JSONObject jsonObject) throws JSONException {
        ArticleInfo result = new ArticleInfo();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String error = jsonObject.getString("msg");
            result.setMessage(error);
        }
        if (result.getCode() == 1) {
            if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
                // rs is fetched as text and parsed into a fresh JSONObject. If that text is not a
                // JSON object, the JSONException reaches the caller.
                JSONObject rs = new JSONObject(jsonObject.getString("rs"));
                if (rs.has("token")) {
                    String token = rs.getString("token");
                    result.setSource(token);
                }
                if (rs.has("uid")) {
                    String uid = rs.getString("uid");
                    result.setSubtitle(uid);
                }
                if (rs.has("nameid")) {
                    String nameid = rs.getString("nameid");
                    result.setCover(nameid);
                }

                if (rs.has("chatuser")) {
                    String chatuser = rs.getString("chatuser");
                    result.setUrl(chatuser);
                }
                if (rs.has("chatpwd")) {
                    String chatpwd = rs.getString("chatpwd");
                    result.setImageUrl(chatpwd);
                }
            }
        }
        return result;
    }

    /**
     * Maps one message entry. Every key is optional, uid, msgid, type, sex, readflag, senduid,
     * level and border are ints, and createtime is a long. Exceptions are not caught, so one
     * malformed entry aborts parseMessageList.
     */
    public static DownloadInfo parseMessage(JSONObject jobject)
            throws JSONException {
        DownloadInfo message = new DownloadInfo();
        if (jobject.has("uid")) {
            int uid = jobject.getInt("uid");
            message.setStartPos(uid);
        }
        if (jobject.has("msgid")) {
            int msgid = jobject.getInt("msgid");
            message.setStep(msgid);
        }
        if (jobject.has("type")) {
            int type = jobject.getInt("type");
            message.setTotal(type);
        }
        if (jobject.has("sex")) {
            int sex = jobject.getInt("sex");
            message.setProgress(sex);
        }
        if (jobject.has("tiptext")) {
            String tiptext = jobject.getString("tiptext");
            message.setError(tiptext);
        }
        if (jobject.has("readflag")) {
            int readflag = jobject.getInt("readflag");
            message.setRetries(readflag);
        }
        if (jobject.has("senduid")) {
            int senduid = jobject.getInt("senduid");
            message.setEndPos(senduid);
        }
        if (jobject.has("createtime")) {

            long createtime = jobject.getLong("createtime");

            message.setTimestamp(createtime);
        }
        if (jobject.has("headpic")) {

            String headpic = jobject.getString("headpic");
            message.setHash(headpic);
        }
        if (jobject.has("nickname")) {

            String nickname = jobject.getString("nickname");
            message.setFilename(nickname);
        }
        if (jobject.has("level")) {
            int level = jobject.getInt("level");
            message.setSpeed(level);

        }
        if (jobject.has("border")) {
            int border = jobject.getInt("border");
            message.setSize(border);
        }
        if (jobject.has("bordername")) {
            String bordername = jobject.getString("bordername");
            message.setToken(bordername);
        }

        // The same rule as in parseDynamic: empty, the literal word content in any case, or null
        // text is skipped. Any other text must parse as a JSON object.
        if (jobject.has("content") && !jobject.getString("content").equals("") && !jobject.getString("content").equalsIgnoreCase("content") && !jobject.isNull("content")) {
            String content = jobject.getString("content");
            JSONObject post = new JSONObject(content);
            // parsePostBody returns null on its own errors, so response may be null even when
            // content was present.
            message.setResponse(parsePostBody(post));
        }

        return message;
    }

    /**
     * Reads a post body that has fewer keys than parsePostContent: postid as int, text and voice
     * as strings. Pictures are appended to getItems(). Any JSONException makes it return null.
     */
    public static ItemGroup parsePostBody(JSONObject postbody) {
        ItemGroup result = new ItemGroup();
        try {
            if (postbody.has("postid")) {
                result.setCount(postbody.getInt("postid"));
            }
            if (postbody.has("text")) {
                result.setName(postbody.getString("text"));
            }
            if (postbody.has("voice")) {
                result.setDesc(postbody.getString("voice"));
            }
            // The same skip rule as parsePostContent: empty text, [] in any case, or null.
            // Otherwise the text is parsed as an array and every element must be an object.
            if (postbody.has("piclist") && !postbody.getString("piclist").equals("") && !postbody.getString("piclist").equalsIgnoreCase("[]") && !postbody.isNull("piclist")) {
                JSONArray list = new JSONArray(postbody.getString("piclist"));

                for (int i = 0; i < list.length(); i++) {
                    result.getItems().add(parsePicture(list.getJSONObject(i)));

                }

                return result;
            }

        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads one picture, with all four keys optional. homeflag, width and height must be ints
     * here, while the feed parsers keep width and height as strings. Exceptions go to the caller;
     * parsePostContent and parsePostBody catch them, and parsePost passes them on.
     */
    public static ReaderSettings parsePicture(JSONObject item)
            throws JSONException {
        ReaderSettings picture = new ReaderSettings();
        if (item.has("pic")) {
            String url = item.getString("pic");
            picture.setLabel(url);

        }
        if (item.has("homeflag")) {
            int homeflag = item.getInt("homeflag");
            picture.setCount(homeflag);

        }
        if (item.has("width")) {
            int width = item.getInt("width");
            picture.setIndex(width);

        }
        if (item.has("height")) {
            int height = item.getInt("height");
            picture.setTotal(height);

        }

        return picture;
    }

    /**
     * Reads only code and msg, leaving defaults for missing keys and throwing JSONException when a
     * value has the wrong type.
     */
    public static ResultInfo parseResponse(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String detail = jobject.getString("msg");
            result.setMessage(detail);
        }

        return result;
    }

    /**
     * Reads rs as an array of user rows without checking code. uid, nickname, sex, follow_flag,
     * headpic and signature are required, and border becomes 0 when absent. A missing required key
     * ends the loop before setPlaying, so playing stays unset while code and message are kept.
     */
    public static PlayQueue parseUserList(JSONObject jsonObject) {

        PlayQueue playQueue = new PlayQueue();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                playQueue.setCode(code);
            }
            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                playQueue.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONArray aarray = jsonObject.getJSONArray("rs");

                ArrayList<TransactionRecord> playing = new ArrayList<TransactionRecord>();

                for (int i = 0; i < aarray.length(); i++) {
                    JSONObject aObj = aarray.getJSONObject(i);
                    TransactionRecord aItem = new TransactionRecord();
                    aItem.setSourceAccount(aObj.getString("uid"));
                    aItem.setMemo(aObj.getString("nickname"));
                    aItem.setAmountCents(aObj.getInt("sex"));
                    aItem.setStatus(aObj.getInt("follow_flag"));
                    aItem.setAccountNo(aObj.getString("headpic"));
                    aItem.setCurrency(aObj.getString("signature"));
                    aItem.setType(aObj.optInt("border"));
                    playing.add(aItem);
                }
                playQueue.setPlaying(playing);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playQueue;
    }

    /**
     * Like parseResponse, this reads only the envelope's code and msg and lets type errors
     * propagate.
     */
    public static ResultInfo parseBaseResponse(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            result.setMessage(msg);
        }

        return result;
    }

    /**
     * Reads a single message for code 1, with rs fetched as text and parsed again as an object. It
     * maps the same keys as parseMessage onto the same setters. Invalid rs text or a mistyped
     * value throws to the caller.
     */
    public static DownloadInfo parseMessageDetail(JSONObject jsonObject) throws
            JSONException {
        DownloadInfo result = new DownloadInfo();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String message = jsonObject.getString("msg");
            result.setMessage(message);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
            JSONObject item = new JSONObject(jsonObject.getString("rs"));


            if (item.has("uid")) {
                int uid = item.getInt("uid");
                result.setStartPos(uid);
            }
            if (item.has("msgid")) {
                int msgid = item.getInt("msgid");
                result.setStep(msgid);
            }
            if (item.has("type")) {
                int type = item.getInt("type");
                result.setTotal(type);
            }
            if (item.has("sex")) {
                int sex = item.getInt("sex");
                result.setProgress(sex);
            }
            if (item.has("tiptext")) {
                String tiptext = item.getString("tiptext");
                result.setError(tiptext);
            }
            if (item.has("readflag")) {
                int readflag = item.getInt("readflag");
                result.setRetries(readflag);
            }
            if (item.has("senduid")) {
                int senduid = item.getInt("senduid");
                result.setEndPos(senduid);
            }
            if (item.has("createtime")) {

                long createtime = item.getLong("createtime");

                result.setTimestamp(createtime);
            }
            if (item.has("headpic")) {

                String headpic = item.getString("headpic");
                result.setHash(headpic);
            }
            if (item.has("nickname")) {

                String nickname = item.getString("nickname");
                result.setFilename(nickname);
            }
            // content is kept here as raw text in path. parseMessage instead parses it into a post
            // body.
            if (item.has("content")) {

                String content = item.getString("content");
                result.setPath(content);
            }

            if (jsonObject.has("level")) {
                int level = jsonObject.getInt("level");
                result.setSpeed(level);

            }
            if (jsonObject.has("border")) {
                int border = jsonObject.getInt("border");
                result.setSize(border);
            }
            if (jsonObject.has("bordername")) {
                String bordername = jsonObject.getString("bordername");
                result.setToken(bordername);
            }
        }
        return result;
    }

    /**
     * Parses rs as an array of messages for code 1 and appends each one through parseMessage to
     * getList(). Text equal to [] or empty is skipped, leaving the list as FeedList created it.
     * Since parseMessage throws, one malformed row aborts the whole list.
     */
    public static FeedList parseMessageList(JSONObject jsonObject) throws
            JSONException {
        FeedList result = new FeedList();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String message = jsonObject.getString("msg");
            result.setMessage(message);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
            JSONArray rows = new JSONArray(jsonObject.getString("rs"));
            for (int i = 0; i < rows.length(); i++) {
                result.getList().add(parseMessage(rows.getJSONObject(i)));
            }
        }
        return result;
    }

    /**
     * For code 1, reads an rs object holding an optional showpost and optional comments. showpost
     * goes through parsePost and each comment through parseComment. Exceptions from either reach
     * the caller.
     */
    public static DetailBundle parsePostWithComments(JSONObject jsonObject) throws
            JSONException {
        DetailBundle result = new DetailBundle();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String message = jsonObject.getString("msg");
            result.setMessage(message);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
            // Unlike the other envelope checks, rs must be a real JSON object here, because
            // getJSONObject is used instead of reparsing text.
            JSONObject rows = jsonObject.getJSONObject("rs");
            if (rows.has("showpost")) {
                result.setDetail(parsePost(rows.getJSONObject("showpost")));
            }
            // comments is skipped when empty, when equal to the word comments in any case, or when
            // null. Otherwise the text is parsed as an array, so a value of [] simply adds
            // nothing.
            if (rows.has("comments") && !rows.getString("comments").equals("") && !rows.getString("comments").equalsIgnoreCase("comments") && !rows.isNull("comments")) {
                JSONArray comments = new JSONArray(rows.getString("comments"));
                for (int i = 0; i < comments.length(); i++) {
                    result.getItems().add(parseComment(comments.getJSONObject(i)));
                }
                // Returns the same object as the final return; it only ends the method early.
                return result;
            }
        }
        return result;
    }

    /**
     * Parses rs as an array of posts for code 1 and appends each one through parsePost to
     * getBookmarks(). The list keeps the server's order, and one bad row throws out of the whole
     * call.
     */
    public static BookmarkList parsePostList(JSONObject jsonObject) throws
            JSONException {
        BookmarkList result = new BookmarkList();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String message = jsonObject.getString("msg");
            result.setMessage(message);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
            JSONArray rows = new JSONArray(jsonObject.getString("rs"));
            for (int i = 0; i < rows.length(); i++) {
                result.getBookmarks().add(parsePost(rows.getJSONObject(i)));
            }
        }
        return result;
    }

    /**
     * Maps one post. Every key is optional. Counts and flags are ints, and createtime is a long.
     * Values are stored through setters whose names do not follow the keys, so readers must use
     * the matching getters. Exceptions reach the caller.
     */
    public static BookDetail parsePost(JSONObject content)
            throws JSONException {
        BookDetail pdf = new BookDetail();
        if (content.has("postid")) {

            pdf.setStartPage(content.getInt("postid"));
        }
        if (content.has("uid")) {

            pdf.setEndPage(content.getInt("uid"));
        }
        if (content.has("level")) {
            pdf.setPageHeight(content.getInt("level"));
        }
        if (content.has("border")) {
            pdf.setTotalPages(content.getInt("border"));
        }

        if (content.has("agreenum")) {
            pdf.setChapterCount(content.getInt("agreenum"));
        }
        if (content.has("sharenum")) {
            pdf.setPageWidth(content.getInt("sharenum"));
        }
        if (content.has("disagreenum")) {
            pdf.setFontSize(content.getInt("disagreenum"));
        }
        if (content.has("talkingnum")) {
            pdf.setLineHeight(content.getInt("talkingnum"));
        }

        if (content.has("top")) {
            pdf.setMarginLeft(content.getInt("top"));
        }
        if (content.has("agree_flag")) {
            pdf.setMarginTop(content.getInt("agree_flag"));
        }
        if (content.has("disagree_flag")) {
            pdf.setSpacing(content.getInt("disagree_flag"));
        }
        if (content.has("comment_flag")) {
            pdf.setColorIndex(content.getInt("comment_flag"));
        }
        if (content.has("createtime")) {

            long createtime = content.getLong("createtime");

            pdf.setUpdateTime(createtime);
        }
        if (content.has("content")) {

            String text = content.getString("content");
            pdf.setBookTitle(text);
        }
        if (content.has("nickname")) {

            String nickname = content.getString("nickname");
            pdf.setAuthor(nickname);
        }
        if (content.has("headpic")) {

            String headpic = content.getString("headpic");
            pdf.setCover(headpic);
        }
        if (content.has("bordername")) {

            String bordername = content.getString("bordername");
            pdf.setDescription(bordername);
        }
        if (content.has("follow_flag")) {
            int follow_flag = content.getInt("follow_flag");
            pdf.setVolume(follow_flag);
        }
        if (content.has("favorite_flag")) {
            int favorite_flag = content.getInt("favorite_flag");
            pdf.setChapterIndex(favorite_flag);
        }
        // piclist is skipped when empty, when equal to the word piclist in any case, or when null.
        // The text [] is not skipped but parses to an empty array, so no chapters are added. Each
        // element goes through parsePicture.
        if (content.has("piclist") && !content.getString("piclist").equals("") && !content.getString("piclist").equalsIgnoreCase("piclist") && !content.isNull("piclist")) {
            JSONArray list = new JSONArray(content.getString("piclist"));
            for (int i = 0; i < list.length(); i++) {
                pdf.getChapters().add(parsePicture(list.getJSONObject(i)));
            }
        }

        return pdf;
    }

    /**
     * Maps one comment. Every key is optional. commentid, uid, floor, atuid, sex, level and border
     * are ints, createtime is a long, and the rest are strings. Exceptions reach the caller, so
     * one bad comment aborts parsePostWithComments.
     */
    public static DownloadTask parseComment(JSONObject item)
            throws JSONException {
        DownloadTask task = new DownloadTask();
        if (item.has("commentid")) {
            task.setEndOffset(item.getInt("commentid"));
        }
        if (item.has("uid")) {
            task.setStartOffset(item.getInt("uid"));
        }
        if (item.has("floor")) {
            task.setStatus(item.getInt("floor"));
        }
        if (item.has("atuid")) {
            task.setPriority(item.getInt("atuid"));
        }
        if (item.has("sex")) {
            task.setRetryCount(item.getInt("sex"));
        }
        if (item.has("level")) {
            task.setProgressPercent(item.getInt("level"));
        }
        if (item.has("border")) {
            task.setSpeed(item.getInt("border"));
        }
        if (item.has("createtime")) {
            task.setTotalBytes(item.getLong("createtime"));
        }
        if (item.has("content")) {
            task.setUrl(item.getString("content"));
        }
        if (item.has("headpic")) {
            task.setCookie(item.getString("headpic"));
        }
        if (item.has("nickname")) {
            task.setMimeType(item.getString("nickname"));
        }
        if (item.has("bordername")) {
            task.setHash(item.getString("bordername"));
        }
        if (item.has("voice")) {
            task.setFilePath(item.getString("voice"));
        }
        if (item.has("length")) {
            task.setFileName(item.getString("length"));
        }
        // The mentioned user is skipped when at is empty, the word at in any case, or null.
        if (item.has("at") && !item.getString("at").equals("") && !item.getString("at").equalsIgnoreCase("at") && !item.isNull("at")) {
            // The exact text [] means there is no mention and is skipped. Any other value must be
            // a JSON object, or getJSONObject throws to the caller.
            if (!item.getString("at").equals("[]")) {
                task.setSource(parseAtUser(item.getJSONObject("at")));
            }
        }
        return task;
    }

    /**
     * Reads a mentioned user. Both keys are optional, and uid must be an int.
     */
    public static AtUser parseAtUser(JSONObject item)
            throws JSONException {
        AtUser at = new AtUser();
        if (item.has("uid")) {
            int uid = item.getInt("uid");
            at.setUid(uid);
        }
        if (item.has("nickname")) {
            String nickname = item.getString("nickname");
            at.setNickname(nickname);
        }
        return at;
    }

    /**
     * Copies code, msg and rs, with rs taken as text, without checking code. So data also holds rs
     * when the response reports an error.
     */
    public static ResultInfo parseDataResponse(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            result.setMessage(msg);
        }
        if (jobject.has("rs")) {
            String data = jobject.getString("rs");
            result.setData(data);
        }
        return result;
    }

    /**
     * Parses rs as an array of dynamic entries for code 1 and appends each one through
     * parseDynamic to getFavorites(). Because parseDynamic throws, an entry with a bad type or bad
     * content text aborts the whole list.
     */
    public static FavoriteList parseDynamicList(
            JSONObject jobject) throws JSONException {
        FavoriteList result = new FavoriteList();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String message = jobject.getString("msg");
            result.setMessage(message);
        }
        if (jobject.has("rs") && !jobject.getString("rs").equals("") && !jobject.getString("rs").equalsIgnoreCase("[]") && !jobject.isNull("rs") && result.getCode() == 1) {
            JSONArray rows = new JSONArray(jobject.getString("rs"));
            for (int i = 0; i < rows.length(); i++) {
                result.getFavorites().add(parseDynamic(rows.getJSONObject(i)));
            }
        }
        return result;
    }


    /**
     * Unlike the other envelope readers, code and msg are both required here. rs is optional and
     * copied as text.
     */
    public static ResultInfo parseResponseOrError(JSONObject jsonObject) {
        ResultInfo result = new ResultInfo();
        try {
            result.setCode(jsonObject.getInt("code"));
            result.setMessage(jsonObject.getString("msg"));
            if (jsonObject.has("rs")) {
                result.setData(jsonObject.getString("rs"));
            }
        } catch (JSONException e) {
            // Any failure forces code 0 and message "error", overwriting a code that was already
            // read. For example, {"code":1} with no msg ends as code 0 and message "error", so
            // callers get a non-1 code rather than an exception.
            e.printStackTrace();
            result.setCode(0);
            result.setMessage("error");
        }
        return result;
    }

    /**
     * Requires an rs object holding postid and shareurl, plus code and msg. data receives rs
     * serialised back to text before the other keys are read.
     */
    public static KeyValue parseShareInfo(JSONObject jsonObject) {
        KeyValue post = new KeyValue();
        try {
            JSONObject content = jsonObject.getJSONObject("rs");
            post.setData(content.toString());
            post.setCode(jsonObject.getInt("code"));
            post.setMessage(jsonObject.getString("msg"));
            String postid = content.getString("postid");
            post.setKey(postid);
            String shareurl = content.getString("shareurl");
            post.setValue(shareurl);
        } catch (JSONException e) {
            // On failure code becomes 0 and message "error", but anything stored before the
            // failing key stays. For example, an rs without shareurl still leaves data and key
            // filled while the code reads 0.
            e.printStackTrace();
            post.setCode(0);
            post.setMessage("error");
        }
        return post;
    }

    /**
     * Fills code and message, and for code 1 parses rs from text and keeps its serialised form in
     * data. All nine payload keys are optional. step is read as an int and border as a string.
     * Exceptions reach the caller.
     */
    public static ArticleInfo parseUserInfo(JSONObject jsonObject) throws JSONException {
        ArticleInfo result = new ArticleInfo();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String error = jsonObject.getString("msg");
            result.setMessage(error);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.getString("rs").equalsIgnoreCase("[]") && !jsonObject.isNull("rs") && result.getCode() == 1) {
            JSONObject rs = new JSONObject(jsonObject.getString("rs"));
            // data holds the payload as re-serialised by JSONObject, not the original rs text.
            result.setData(rs.toString());
            if (rs.has("nickname")) {
                String nickname = rs.getString("nickname");
                result.setKey(nickname);
            }
            if (rs.has("headpic")) {
                String display_name = rs.getString("headpic");
                result.setContent(display_name);
            }
            if (rs.has("uid")) {
                String uid = rs.getString("uid");
                result.setSubtitle(uid);
            }
            if (rs.has("nameid")) {
                String nameid = rs.getString("nameid");
                result.setCover(nameid);
            }
            if (rs.has("step")) {
                int step = rs.getInt("step");
                result.setPage(step);
            }

            if (rs.has("token")) {
                String token = rs.getString("token");
                result.setSource(token);
            }
            if (rs.has("chatuser")) {
                String chatuser = rs.getString("chatuser");
                result.setUrl(chatuser);
            }
            if (rs.has("chatpwd")) {
                String chatpwd = rs.getString("chatpwd");
                result.setImageUrl(chatpwd);
            }
            if (rs.has("border")) {
                String chatpwd = rs.getString("border");
                result.setDescription(chatpwd);
            }


        }
        return result;
    }

    /**
     * Reads code, msg and rs as text in the same way as parseDataResponse, with no check on code.
     */
    public static ResultInfo parseDataResponse2(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            result.setMessage(msg);
        }
        if (jobject.has("rs")) {
            String data = jobject.getString("rs");
            result.setData(data);
        }
        return result;
    }


    /**
     * Reads only code and msg. A missing key leaves the default, and a mistyped one throws.
     */
    public static ResultInfo parseStatusResponse(JSONObject jobject)
            throws JSONException {
        ResultInfo result = new ResultInfo();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            result.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            result.setMessage(msg);
        }

        return result;
    }


    /**
     * Follows the same layout as parseLevelInfo: rs holds a myself object and a levelorder array,
     * and code is not checked. Any missing required key returns null, which drops code and message
     * as well.
     */
    public static VideoInfo parseCoinInfo(JSONObject jsonObject) {
        VideoInfo bookInfo = new VideoInfo();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                bookInfo.setCode(code);
            }

            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                bookInfo.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONObject rs = jsonObject.getJSONObject("rs");
                JSONObject myself = rs.getJSONObject("myself");
                bookInfo.setStartPos(myself.getInt("uid"));
                bookInfo.setWidth(myself.getInt("coin"));
                // In myself, order is optional and becomes an empty string. In each levelorder
                // entry below it is read with getInt, so there it is required and must be numeric.
                bookInfo.setTitle(myself.optString("order"));
                bookInfo.setHeight(myself.getInt("level"));
                bookInfo.setDuration(myself.getInt("worship"));
                bookInfo.setSize(myself.getInt("worshiped"));
                bookInfo.setLikes(myself.getInt("totalworship"));
                bookInfo.setViews(myself.getInt("totalworshiped"));

                JSONArray levelorder = rs.getJSONArray("levelorder");
                ArrayList<GradeRecord> configs = new ArrayList<GradeRecord>();
                for (int i = 0, l = levelorder.length(); i < l; i++) {
                    JSONObject item = levelorder.getJSONObject(i);
                    GradeRecord li = new GradeRecord();

                    li.setName(item.getString("uid"));
                    li.setGradeLevel(item.getInt("coin"));
                    li.setClassNo(item.getInt("order"));
                    li.setRawCode(item.getString("headpic"));
                    // sex and border are optional and give 0 when absent. Every other key in the
                    // entry is required.
                    li.setScore(item.optInt("sex"));
                    li.setRemark(item.getString("nickname"));
                    li.setRank(item.getInt("level"));
                    li.setCount(item.optInt("border"));
                    li.setSubject(item.getString("bordername"));
                    li.setWeight(item.getInt("worshiped_flag"));

                    configs.add(li);
                }
                bookInfo.setComments(configs);

            }

        } catch (JSONException e) {
            bookInfo = null;
            e.printStackTrace();
        }
        return bookInfo;
    }

    /**
     * Reads follower rows like parseUserList but without signature, so rows lacking signature are
     * accepted here. uid, nickname, sex, headpic and follow_flag are required. A failure leaves
     * playing unset but keeps code and message.
     */
    public static PlayQueue parseFollowerList(JSONObject jsonObject) {

        PlayQueue playQueue = new PlayQueue();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                playQueue.setCode(code);
            }
            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                playQueue.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONArray aarray = jsonObject.getJSONArray("rs");
                ArrayList<TransactionRecord> playing = new ArrayList<TransactionRecord>();
                for (int i = 0; i < aarray.length(); i++) {
                    JSONObject aObj = aarray.getJSONObject(i);
                    TransactionRecord aItem = new TransactionRecord();
                    aItem.setSourceAccount(aObj.getString("uid"));
                    aItem.setMemo(aObj.getString("nickname"));
                    aItem.setAmountCents(aObj.getInt("sex"));
                    aItem.setAccountNo(aObj.getString("headpic"));
                    aItem.setType(aObj.optInt("border"));
                    aItem.setStatus(aObj.getInt("follow_flag"));
                    playing.add(aItem);
                }
                playQueue.setPlaying(playing);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playQueue;
    }
    /**
     * Reads blocked-user rows into PersonProfile objects and stores them with setPending, not
     * setPlaying. code is not checked. black_flag, headpic, signature and bordername are required,
     * and border and level give 0 when absent.
     */
    public static PlayQueue parseBlackList(JSONObject jsonObject) {

        PlayQueue playQueue = new PlayQueue();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                playQueue.setCode(code);
            }
            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                playQueue.setMessage(message);
            }
            if (jsonObject.has("rs")) {
                JSONArray bArray = jsonObject.getJSONArray("rs");
                ArrayList<PersonProfile> pending = new ArrayList<PersonProfile>();
                for (int i = 0; i < bArray.length(); i++) {
                    JSONObject bObj = bArray.getJSONObject(i);
                    PersonProfile bItem = new PersonProfile();
                    bItem.setName(bObj.getString("uid"));
                    bItem.setOccupation(bObj.getString("nickname"));
                    bItem.setGender(bObj.getInt("sex"));
                    bItem.setScore(bObj.getInt("black_flag"));
                    bItem.setIdNumber(bObj.getString("headpic"));
                    bItem.setAddress(bObj.getString("signature"));
                    bItem.setRank(bObj.optInt("border"));
                    bItem.setLevel(bObj.optInt("level"));
                    bItem.setNationality(bObj.getString("bordername"));

                    pending.add(bItem);
                }
                // A missing required key in any row skips this call, leaving pending unset while
                // code and message stay.
                playQueue.setPending(pending);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return playQueue;
    }

    /**
     * Reads the envelope and, whenever rs exists, takes only headpic from it, without checking
     * code. rs must be a JSON object, or getJSONObject throws to the caller.
     */
    public static ShareData parseHeadPic(JSONObject jobject)
            throws JSONException {
        ShareData shareData = new ShareData();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            shareData.setCode(code);
        }
        if (jobject.has("msg")) {
            String msg = jobject.getString("msg");
            shareData.setMessage(msg);
        }
        if (jobject.has("rs")) {
            JSONObject rs = jobject.getJSONObject("rs");

            if (rs.has("headpic")) {

                String headpic = rs.getString("headpic");
                shareData.setContent(headpic);
            }
        }
        return shareData;
    }


    /**
     * For code 1, parses rs from text into a profile. nickname, uid, step, nameid, token and
     * headpic are required and throw to the caller when missing. chatuser, chatpwd and border use
     * optString and give an empty string when absent.
     */
    public static ContactInfo2 parseUserProfile(JSONObject jobject)
            throws JSONException {
        ContactInfo2 contactInfo = new ContactInfo2();
        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            contactInfo.setCode(code);
        }
        if (jobject.has("msg")) {
            String message = jobject.getString("msg");
            contactInfo.setMessage(message);
        }
        if (jobject.has("rs") && !jobject.getString("rs").equals("") && !jobject.getString("rs").equalsIgnoreCase("[]") && !jobject.isNull("rs") && contactInfo.getCode() == 1) {
            JSONObject rs = new JSONObject(jobject.getString("rs"));
            contactInfo.setStreet(rs.getString("nickname"));
            contactInfo.setZip(rs.getString("uid"));
            contactInfo.setCity(rs.getString("step"));
            contactInfo.setPhone(rs.getString("nameid"));
            contactInfo.setProvince(rs.getString("token"));
            contactInfo.setEmail(rs.getString("headpic"));
            contactInfo.setNickname(rs.optString("chatuser"));
            contactInfo.setAvatar(rs.optString("chatpwd"));
            contactInfo.setRealName(rs.optString("border"));


        }
        return contactInfo;
    }


    /**
     * code and msg are required. For code 1, rs must hold currentnum, totalnum and a showpost
     * object with postid, content, createtime and piclist. Any missing key returns null.
     */
    public static ArticleInfo2 parsePostDetail(JSONObject jsonObject) {
        ArticleInfo2 result = new ArticleInfo2();
        try {
            result.setCode(jsonObject.getInt("code"));
            result.setMessage(jsonObject.getString("msg"));
            if (result.getCode() == 1) {
                JSONObject rs = jsonObject.getJSONObject("rs");
                result.setTitle(rs.getString("currentnum"));
                result.setSummary(rs.getString("totalnum"));

                JSONObject showPost = rs.getJSONObject("showpost");
                FilterItem detail = new FilterItem();
                // The same postid is stored as key, value and label, so any of the three getters
                // yields it.
                detail.setKey(showPost.getString("postid"));
                detail.setValue(showPost.getString("postid"));
                detail.setHint(showPost.getString("content"));
                detail.setLabel(showPost.getString("postid"));
                detail.setName(showPost.getString("createtime"));


                JSONArray items = showPost.getJSONArray("piclist");
                if (items.length() != 0) {
                    ArrayList<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        ContactInfo contactInfo = new ContactInfo();
                        String pic = item.getString("pic");
                        contactInfo.setPhone(pic);
                        // Pictures get the same treatment as in the feed parsers: the raw url plus
                        // size-3 and size-2 variants, with homeflag, width and height kept as
                        // strings.
                        contactInfo.setName(ImageUrlUtils.getSizedImageUrl(pic,3));
                        contactInfo.setAddress(ImageUrlUtils.getSizedImageUrl(pic, 2));
                        contactInfo.setZip(item.getString("homeflag"));
                        contactInfo.setEmail(item.getString("width"));
                        contactInfo.setCity(item.getString("height"));
                        contactInfos.add(contactInfo);
                    }
                    detail.setOptions(contactInfos);
                } else {
                    // An empty piclist sets options to null, not to an empty list, so readers must
                    // handle null.
                    detail.setOptions((ArrayList) null);
                }
                result.setDetail(detail);
            }
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps one news row. Every key is optional and newsid must be an int. createtime and
     * updatetime are read as strings here, while the message and post parsers read createtime as a
     * long.
     */
    public static OrderRecord parseNews(JSONObject news) throws JSONException {
        OrderRecord f = new OrderRecord();
        if (news.has("title")) {
            String title = news.getString("title");
            f.setOrderId(title);
        }
        if (news.has("pic")) {
            String content = news.getString("pic");
            f.setCreatedAt(content);
        }
        if (news.has("url")) {
            String fromdate = news.getString("url");
            f.setRemark(fromdate);
        }
        if (news.has("newsid")) {
            int newsid = news.getInt("newsid");
            f.setStatus(newsid);
        }

        if (news.has("createtime")) {
            String todate = news.getString("createtime");
            f.setPayer(todate);
        }
        if (news.has("updatetime")) {
            String message = news.getString("updatetime");
            f.setReceiver(message);
        }
        return f;
    }

    /**
     * Parses rs from text as an array for code 1 and appends each row through parseNews to
     * getResults(). Empty or [] text skips the loop, and any bad row throws to the caller.
     */
    public static SearchResultList parseNewsList(JSONObject jsonObject) throws
            JSONException {
        SearchResultList result = new SearchResultList();
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            result.setCode(code);
        }
        if (jsonObject.has("msg")) {
            String message = jsonObject.getString("msg");
            result.setMessage(message);
        }
        if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") &&
                !jsonObject.getString("rs").equalsIgnoreCase("[]") &&
                !jsonObject.isNull("rs") && result.getCode() == 1) {
            JSONArray rows = new JSONArray(jsonObject.getString("rs"));
            for (int i = 0; i < rows.length(); i++) {
                result.getResults().add(parseNews(rows.getJSONObject(i)));
            }
        }
        return result;
    }

    /**
     * Fills code and message, then for code 1 reads a long list of profile keys from an rs object.
     * Errors are caught without nulling the result, so a missing required key leaves every field
     * before it set and every field after it unset. For example, without city everything up to
     * color is filled and source onward is not.
     */
    public static ProductInfo parseUserDetail(JSONObject jsonObject) {
        ProductInfo product = new ProductInfo();
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                product.setCode(code);
            }

            if (jsonObject.has("msg")) {
                String message = jsonObject.getString("msg");
                product.setMessage(message);
            }
            if (jsonObject.has("rs") && !jsonObject.getString("rs").equals("") && !jsonObject.isNull("rs") && product.getCode() == 1) {
                JSONObject rs = jsonObject.getJSONObject("rs");
                product.setTitle(rs.getString("uid"));
                product.setSubtitle(rs.getString("userid"));
                product.setAuthor(rs.getString("nickname"));
                product.setDate(rs.getString("nameid"));
                product.setNote(rs.getString("updatenameidflag"));
                product.setImage(rs.getString("backpic"));
                product.setLogo(rs.getString("birthday"));
                product.setLink(rs.getString("sex"));
                product.setIcon(rs.getString("coin"));
                // The avatar is stored raw in category, as the size-3 variant in url and as the
                // size-2 variant in tag.
                String pic = rs.getString("headpic");
                product.setCategory(pic);

                product.setUrl(ImageUrlUtils.getSizedImageUrl(pic, 3));
                product.setTag(ImageUrlUtils.getSizedImageUrl(pic, 2));
                product.setColor(rs.getString("updatetime"));
                product.setSource(rs.getString("city"));


                // The optInt and optString fields give 0 or an empty string when absent. The
                // getInt and getString fields among them stop the parse as described above.
                product.setViews(rs.optInt("border"));
                product.setWidth(rs.getInt("exp"));
                product.setType(rs.getString("level"));
                product.setPriority(rs.optInt("fans_num"));
                product.setLevel(rs.optInt("publish_num"));
                product.setRank(rs.optInt("favorite_num"));
                product.setScore(rs.optInt("follow_num"));
                product.setDepth(rs.getInt("follow_flag"));
                product.setMemo(rs.getString("signature"));
                product.setHeight(rs.getInt("nextexp"));
                product.setSummary(rs.optString("mobile"));
                product.setLikes(rs.optInt("fromtype"));
                product.setPrice(rs.getInt("black_flag"));
                product.setSize(rs.getInt("friend_flag"));
                product.setStock(rs.getInt("blocked_flag"));
                product.setDetail(rs.getString("chatuser"));
                product.setExtra(rs.getString("inviteid"));
                product.setName(rs.getString("backpic"));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Maps one game row. Every key is optional. gameid, follownum and flag must be ints, and the
     * rest are strings.
     */
    public static BannerItem parseGame(JSONObject item)
            throws JSONException {
        BannerItem dc = new BannerItem();
        if (item.has("gamename")) {
            dc.setTitle(item.getString("gamename"));
        }
        if (item.has("gameid")) {
            dc.setCount(item.getInt("gameid"));
        }
        if (item.has("icon")) {
            dc.setImagePath(item.getString("icon"));
        }
        if (item.has("bigpic")) {
            dc.setDescription(item.getString("bigpic"));
        }
        if (item.has("smallpic")) {
            dc.setNote(item.getString("smallpic"));
        }
        if (item.has("follownum")) {
            dc.setSortOrder(item.getInt("follownum"));
        }

        if (item.has("flag")) {
            dc.setFlag(item.getInt("flag"));
        }
        return dc;
    }

    /**
     * Parses rs from text as an array for code 1 and appends each row through parseGame to
     * getList(). Empty or [] text leaves the list as ResultList created it, and a mistyped field
     * in any row throws to the caller.
     */
    public static ResultList parseGameList(JSONObject jobject)
            throws JSONException {
        ResultList dc = new ResultList();

        if (jobject.has("code")) {
            int code = jobject.getInt("code");
            dc.setCode(code);
        }
        if (jobject.has("msg")) {
            String message = jobject.getString("msg");
            dc.setMessage(message);
        }
        if (jobject.has("rs") && !jobject.getString("rs").equals("") && !jobject.getString("rs").equalsIgnoreCase("[]") && !jobject.isNull("rs") && dc.getCode() == 1) {
            JSONArray rows = new JSONArray(jobject.getString("rs"));
            for (int i = 0; i < rows.length(); i++) {
                dc.getList().add(parseGame(rows.getJSONObject(i)));
            }
        }

        return dc;
    }

}
