/*
 * Opens the image preview screen at a given position when its view is clicked. The constructor
 * copies the label of each ReaderSettings in the list into its own ArrayList once, so later
 * changes to the source list are not seen, and any element that is not a ReaderSettings makes the
 * cast throw.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.model.ReaderSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
   private ArrayList imageUrls;
   private int position;
   final XuanTieXiangQingActivity activity;

   public ImagePreviewClickListener(XuanTieXiangQingActivity activity, List images, int position) {
      this.activity = activity;
      this.position = position;
      this.imageUrls = new ArrayList();

      ReaderSettings image;
      for(Iterator iterator = images.iterator(); iterator.hasNext(); this.imageUrls.add(image.getLabel())) {
         image = (ReaderSettings)iterator.next();
      }

   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.activity.getApplicationContext(), YuLanXiangQingTupianActivity.class);
      intent.putExtra("position", this.position);
      intent.putStringArrayListExtra("imageUrls", this.imageUrls);
      this.activity.startActivity(intent);
   }
}
