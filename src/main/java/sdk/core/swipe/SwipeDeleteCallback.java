/*
 * ItemTouchHelper callback that lets campaign rows be swiped toward the start edge, with dragging
 * turned off. While a row moves left, it paints a colored strip over the uncovered area and a
 * tinted delete icon near the right edge. A finished swipe passes the adapter position to
 * CampaignController.handleSwipe. Swiping is blocked for the row the controller reports as
 * selected.
 */
package sdk.core.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DrawableIds;
import app.drawable.util.DisplayUtils;
import app.ui.campaign.CampaignController;
import sdk.core.ui.CampaignListAdapter;

public class SwipeDeleteCallback
  extends ItemTouchHelper.SimpleCallback
{
  private Drawable background;
  private Drawable deleteIcon;
  private CampaignController controller;
  private int iconWidth;
  private int iconHeight;
  
  public SwipeDeleteCallback(Context context, CampaignController controller)
  {
    // no drag directions, swipe toward start (16)
    super(0, 16);
    this.controller = controller;
    background = new ColorDrawable(DisplayUtils.resolveColor(context, ColorIds.hs__inboxSwipeToDeleteBackgroundColor));
    deleteIcon = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.hs__cam_delete_icon, null);
    DisplayUtils.tintDrawable(context, deleteIcon, ColorIds.hs__inboxSwipeToDeleteIconColor);
    // Icon size is read once here and reused each frame; a null drawable from getDrawable would
    // fail at this point.
    iconWidth = deleteIcon.getIntrinsicWidth();
    iconHeight = deleteIcon.getIntrinsicHeight();
  }
  
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder vh1, RecyclerView.ViewHolder vh2)
  {
    return false;
  }
  
  public void onSwiped(RecyclerView.ViewHolder holder, int direction)
  {
    int swipedPosition = holder.getAdapterPosition();
    // Only the start direction is acted on; other directions are never enabled by the constructor,
    // so they do not reach here.
    if (direction == 16) {
      controller.handleSwipe(swipedPosition, true);
    }
  }
  
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive)
  {
    super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
    View itemView = holder.itemView;
    // Only a leftward offset is painted. For an item with right edge 1080 and dX -300, the
    // background spans x 780 to 1080.
    if (dX < 0.0F)
    {
      background.setBounds(itemView.getRight() + (int)dX,
        itemView.getTop(), itemView
        .getRight(), itemView.getBottom());
      background.draw(c);
      int itemHeight = itemView.getBottom() - itemView.getTop();
      int intrinsicWidth = iconWidth;
      int intrinsicHeight = iconHeight;
      // Icon bounds ignore dX: the icon sits 16 px in from the item's right edge, centered
      // vertically. For top 200, bottom 320 and a 48 px icon, the top is 200 + (120 - 48) / 2 =
      // 236 and the bottom is 284.
      int xMarkLeft = itemView.getRight() - 16 - intrinsicWidth;
      int xMarkRight = itemView.getRight() - 16;
      int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
      int xMarkBottom = xMarkTop + intrinsicHeight;
      deleteIcon.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
      deleteIcon.draw(c);
    }
  }

  public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder)
  {
    // Returning 0 disables swiping for the controller's selected row; all other rows use the
    // directions given to the constructor.
    if (((holder instanceof CampaignListAdapter.CampaignViewHolder)) && (holder.getAdapterPosition() == controller.getSelectedPosition())) {
      return 0;
    }
    return super.getSwipeDirs(recyclerView, holder);
  }
}
