/*
 * Supplies the rows of a fixed six-entry menu list. Each row inflates a list item layout and takes
 * its label from arrayList and its icon from a parallel id array, both indexed by position. For
 * channels 15 and 4 the first row is replaced with an empty view.
 */
package app.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mineza.sollelin.R;

import app.util.ChannelConfig;

public class AttentionMenuAdapter extends BaseAdapter {
    public Context context;
    public String[] arrayList;

    public AttentionMenuAdapter(Context context, boolean isLoggedIn) {
        this.arrayList = new String[]{"三方充值", "我的关注", "官方客服", "邀请码", "兑换码入口", "帮助与反馈"};
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so click handlers must work
        // from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.contact_us_list_item, null);
        TextView textView = view.findViewById(R.id.txVal);
        ImageView imageView = view.findViewById(R.id.image);
        ImageView imageView1 = view.findViewById(R.id.rightArrow);
        view.findViewById(2131363127);
        ConstraintLayout constraintLayout = view.findViewById(R.id.menu_item);
        textView.setText(arrayList[position]);
        // This array is indexed by the same position as arrayList, so the two must keep the same
        // length and order; a seventh label without a seventh icon would throw
        // ArrayIndexOutOfBoundsException.
        int[] resources = new int[]{2131624098, 2131624055, 2131624054,
                2131624052, 2131624101, 2131624051};
        imageView.setImageResource(resources[position]);
        // 渠道 15 和 4 不显示第一项
        if (position == 0 && (ChannelConfig.channelCode.equals("15") || ChannelConfig.channelCode.equals("4"))) {
            // The empty View keeps getCount at six while showing nothing in the first slot.
            return new View(context);
        } else {
            return view;
        }
    }

    /**
     * Each position reports its own view type, so a recycled view is only offered back to the same
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
