/*
 * Updates the three profile counters in response to handler messages. Each branch loads the
 * ProductInfo cached under "users" through SerializeUtils, changes one numeric field, writes the
 * label plus the new value into the matching MeFragment.countTexts entry, and saves the object
 * back. This keeps the cached value and the shown count in step. Messages are ignored once the
 * fragment is gone.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.SerializeUtils;

import java.lang.ref.WeakReference;

/**
 * 更新发布、关注或者是收藏的数量
 */
class ProfileHandler extends Handler {
    /**
     * A weak reference, so a pending message does not keep the fragment alive; it is checked at
     * the start of each message.
     */
    private WeakReference hostRef;

    public ProfileHandler(MeFragment host) {
        hostRef = new WeakReference(host);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (hostRef.get() != null) {
            // Strings and storage use the application context, not the fragment's.
            Context context = MyApplication.getInstance();
            if (msg.what == 8) {
                if (context != null) {
                    ProductInfo userInfo = (ProductInfo) SerializeUtils
                            .getObject(context, "users");
                    // Message 8 carries a Boolean: true lowers the priority by one and false
                    // raises it, so 4 with true becomes 3. The result is shown in countTexts[2]
                    // after the favorite label.
                    userInfo.setPriority(((Boolean) msg.obj) ? userInfo
                            .getPriority() - 1 : userInfo
                            .getPriority() + 1);
                    ((MeFragment) hostRef.get()).countTexts[2]
                            .setText(context
                                    .getString(R.string.favorite)
                                    + userInfo
                                    .getPriority());
                    SerializeUtils.putObject(context, "users",
                            userInfo);
                }
            } else if (msg.what == 7) {
                if (context != null) {
                    ProductInfo userInfo = (ProductInfo) SerializeUtils
                            .getObject(context, "users");
                    // Message 7 runs the other way: true adds one to the score and false subtracts
                    // one, shown in countTexts[1].
                    userInfo.setScore(((Boolean) msg.obj) ? userInfo
                            .getScore() + 1 : userInfo.getScore() - 1);
                    ((MeFragment) hostRef.get()).countTexts[1]
                            .setText(context
                                    .getString(R.string.person_follow)
                                    + userInfo
                                    .getScore());
                    SerializeUtils.putObject(context, "users",
                            userInfo);
                }
            } else if (msg.what == 5) {
                if (context != null) {
                    ProductInfo userInfo = (ProductInfo) SerializeUtils
                            .getObject(context, "users");
                    // Message 5 has no payload and always lowers the level by one, shown in
                    // countTexts[0].
                    userInfo.setLevel(userInfo.getLevel() - 1);
                    ((MeFragment) hostRef.get()).countTexts[0]
                            .setText(context
                                    .getString(R.string.publish)
                                    + userInfo
                                    .getLevel());
                    SerializeUtils.putObject(context, "users",
                            userInfo);
                }
            }
        }
    }
}
