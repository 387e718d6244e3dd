/*
 * RecyclerView adapter that renders inbox campaign rows from a CampaignDataSource, passing each
 * adapter position straight through as the data index. Binding sets title, body, icon and time,
 * then picks bold or normal styling from the read and seen flags. It tags each row view with its
 * campaign id so the single shared click listener can tell rows apart. deleteCampaign and
 * updateReadState change the data source first and then notify RecyclerView. A long press records
 * the selected position. Each view holder builds a context menu with delete and, for rows that are
 * neither read nor seen, mark-as-read.
 */
package sdk.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.util.DisplayUtils;
import app.drawable.util.TimeFormatter;
import sdk.core.data.CampaignDataSource;

import java.util.HashMap;

public class CampaignListAdapter
  extends RecyclerView.Adapter<CampaignListAdapter.CampaignViewHolder>
{
  /**
   * Set only in onCreateViewHolder; onBindViewHolder uses it to resolve colors, which works
   * because RecyclerView creates a holder before binding it.
   */
  private Context context;
  private CampaignDataSource dataSource;
  private View.OnClickListener clickListener;
  private int selectedPosition;
  
  public CampaignListAdapter(CampaignDataSource data, View.OnClickListener listener)
  {
    dataSource = data;
    clickListener = listener;
    // -1 means no row has been long-pressed yet.
    selectedPosition = -1;
  }
  
  public void onBindViewHolder(final CampaignListAdapter.CampaignViewHolder holder, final int position)
  {
    holder.titleView.setText(dataSource.getTitle(position));
    holder.bodyView.setText(dataSource.getBody(position));
    HashMap<String, Object> iconMap = dataSource.getIcon(position);
    // The icon map must hold a "bitmap" entry, or a null bitmap is shown. The presence of a
    // "default" key switches the color filter from DST_IN to SRC_OUT, both using the inbox icon
    // background color.
    boolean isDefaultIcon = iconMap.containsKey("default");
    Bitmap iconBitmap = (Bitmap)iconMap.get("bitmap");
    holder.iconView.setImageBitmap(iconBitmap);
    if (!isDefaultIcon)
    {
      holder.iconView.setColorFilter(
        DisplayUtils.resolveColor(context, ColorIds.hs__inboxIconBackgroundColor), PorterDuff.Mode.DST_IN);
    }
    else {
      holder.iconView.setColorFilter(
        DisplayUtils.resolveColor(context, ColorIds.hs__inboxIconBackgroundColor), PorterDuff.Mode.SRC_OUT);
    }
    holder.timeView.setText(TimeFormatter.format(dataSource.getTimestamp(position)));
    // Read or seen rows use typeface style 0 (normal) with the read colors; all others use style 1
    // (bold) with the unread colors. The context menu tests the same condition.
    if ((dataSource.isRead(position)) || (dataSource.isSeen(position)))
    {
      holder.titleView.setTextColor(DisplayUtils.resolveColor(
        context, ColorIds.hs__inboxTitleTextColor));
      TextView readTitleView = holder.titleView;
      readTitleView.setTypeface(readTitleView.getTypeface(), 0);
      holder.timeView.setTextColor(DisplayUtils.resolveColor(
        context, ColorIds.hs__inboxTimeStampTextColor));

      TextView readTimeView = holder.timeView;
      readTimeView.setTypeface(readTimeView.getTypeface(), 0);
    }
    else
    {
      holder.titleView.setTextColor(DisplayUtils.resolveColor(
        context, ColorIds.hs__inboxTitleUnreadTextColor));
      TextView unreadTitleView = holder.titleView;
      unreadTitleView.setTypeface(unreadTitleView.getTypeface(), 1);
      holder.timeView.setTextColor(DisplayUtils.resolveColor(
        context, ColorIds.hs__inboxTimeStampUnreadTextColor));
      TextView unreadTimeView = holder.timeView;
      unreadTimeView.setTypeface(unreadTimeView.getTypeface(), 1);
    }
    // The listener reads the holder's current adapter position when pressed, not the bound
    // position, so it stays right after items shift. Returning false leaves the long press
    // unconsumed, so the row's context menu can still open.
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
    {
      public boolean onLongClick(View view)
      {
        CampaignListAdapter.this.setSelectedPosition(holder.getAdapterPosition());
        return false;
      }
    });

    // The shared click listener set in onCreateViewHolder can read this tag to find which campaign
    // was tapped.
    holder.itemView.setTag(dataSource.getCampaignId(position));
  }
  
  public void deleteCampaign(int position)
  {
    dataSource.removeCampaign(position);
    // The data must be removed before notifying, so the following getItemCount and binds see the
    // new list.
    notifyItemRemoved(position);
  }
  
  public int getSelectedPosition()
  {
    return selectedPosition;
  }
  
  public void setSelectedPosition(int selectedPosition)
  {
    this.selectedPosition = selectedPosition;
  }
  
  public CampaignListAdapter.CampaignViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
  {
    context = parent.getContext();
    RelativeLayout v = (RelativeLayout)LayoutInflater.from(parent.getContext()).inflate(LayoutIds.hs__campaign_recycler_view_item, parent, false);
    // One listener instance is shared by every row; rows are told apart by the tag set during
    // binding.
    v.setOnClickListener(clickListener);
    return new CampaignViewHolder(v, dataSource);
  }
  
  public int getItemCount()
  {
    return dataSource.getCount();
  }
  
  public void onViewRecycled(CampaignListAdapter.CampaignViewHolder holder)
  {
    // The long-click listener is cleared on recycle and set again on the next bind.
    holder.itemView.setOnLongClickListener(null);
    super.onViewRecycled(holder);
  }
  
  public void updateReadState(int position, boolean isRead)
  {
    dataSource.setReadState(position, isRead);
    notifyItemChanged(position);
  }
  
  public static class CampaignViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnCreateContextMenuListener
  {
    TextView titleView;
    TextView bodyView;
    TextView timeView;
    ImageView iconView;
    /**
     * Kept so the context menu can check read and seen state at the holder's current position.
     */
    private CampaignDataSource campaignData;
    
    public CampaignViewHolder(RelativeLayout view, CampaignDataSource data)
    {
      super(view);
      titleView = ((TextView)view.findViewById(ViewIds.campaign_title));
      bodyView = ((TextView)view.findViewById(ViewIds.campaign_body));
      timeView = ((TextView)view.findViewById(ViewIds.campaign_time));
      iconView = ((ImageView)view.findViewById(ViewIds.campaign_icon));
      view.setOnCreateContextMenuListener(this);
      campaignData = data;
    }
    
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
      menu.add(0, ViewIds.delete_campaign, 0, StringIds2.hs__cam_delete);
      // Mark-as-read is offered only when the campaign is neither read nor seen; delete is always
      // added.
      if ((!campaignData.isRead(getAdapterPosition())) && (!campaignData.isSeen(getAdapterPosition()))) {
        menu.add(0, ViewIds.mark_campaign_as_read, 0, StringIds2.hs__cam_mark_as_read);
      }
    }
  }
}
