/*
 * Shows the user's keys in a pull-to-refresh list loaded through Retrofit; tapping a row pops up a
 * QR code built from that key's password, with the door name under it. initView styles the refresh
 * layout, registers the pull listener, then calls initData, which builds the request once and
 * starts the first load. Every load, the first one or one from a pull, goes through getData, which
 * enqueues a clone of that stored call. The adapter is created on the first successful response
 * and reused after that through refresh, and the row click handler reads its beans back from it.
 */
package lqm.myproject.activity;

import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.garlario.android.library.base.BaseActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.Key;
import lqm.myproject.utils.Check;
import lqm.myproject.widget.CustomPopDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我的钥匙
public class KeyActivity extends BaseActivity {

    @Bind(R.id.refreshlayout)
    SwipeRefreshLayout swipeRefreshView;//下拉刷新
    @Bind(R.id.listview)
    ListView listView;
    private KeyListAdapter adapter;
    /**
     * Template request built once in initData. getData never enqueues it directly because a
     * Retrofit Call can run only once, so each load runs a clone.
     */
    private Call<Key> myKeys;

    private void initData() {
        myKeys = ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().myKeys("MyKeys", "YOUR_USER_ID");

        // Sets the spinner's end offset to 24dp converted to pixels for this screen; at a density
        // of 3 that is 24 × 3 = 72 px.
        swipeRefreshView.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));

        // Shows the spinner by hand, because setRefreshing(true) does not fire onRefresh; the
        // getData call below starts the first load.
        swipeRefreshView.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Retrofit on Android delivers both callbacks on the main thread, so they can touch the
        // views directly.
        myKeys.clone().enqueue(new Callback<Key>() {
            @Override
            public void onResponse(Call<Key> call, Response<Key> response) {
                swipeRefreshView.setRefreshing(false);
                // A null body, as with an HTTP error status, only stops the spinner and leaves the
                // list as it was.
                if (response.body() == null) {
                    return;
                }
                // The first successful load creates and attaches the adapter. Later loads replace
                // its rows, so the ListView keeps the same adapter.
                if (adapter == null) {
                    adapter = new KeyListAdapter(response.body().getResult().getKeys());
                    listView.setAdapter(adapter);
                } else {
                    adapter.refresh(response.body().getResult().getKeys());
                }

                for (Key.ResultBean.KeyBean result : response.body().getResult().getKeys()) {
                    Log.e("lqm", result.getOpenDoors());
                }
            }

            @Override
            public void onFailure(Call<Key> call, Throwable t) {
                // On failure the spinner is hidden only while the layout is still bound, and rows
                // already shown stay in place.
                if (!Check.isNull(swipeRefreshView)) {
                    swipeRefreshView.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Log.e("lqm", "执行onRefresh方法");
                getData();
            }
        });
        // The first load starts only after the refresh layout is styled and its pull listener is
        // set.
        initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after a load has created the adapter, so adapter is set by the
                // time a row can be tapped.
                Key.ResultBean.KeyBean bean = (Key.ResultBean.KeyBean) adapter.getItem(position);
                // Encodes the key password as a 700 by 700 pixel QR bitmap.
                Bitmap bitmap = EncodingUtils.createQRCode(bean.getKeyPwd(), 700, 700, null);
                String door = "";
                // Maps the door code to its Chinese door name. Any code other than these three
                // leaves door as the empty string, so the dialog shows no name.
                switch (bean.getOpenDoors()) {
                    case "OpenA":
                        door = "大门";
                        break;
                    case "OpenB":
                        door = "大楼单元门";
                        break;
                    case "OpenC":
                        door = "停车场入口门";
                        break;
                }
                showQrcode(bitmap, door);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_key;
    }

    /**
     * Shows the QR bitmap with the description s under it, in a CustomPopDialog2 built on this
     * activity.
     */
    private void showQrcode(Bitmap bitmap, String s) {
        CustomPopDialog2.Builder builder = new CustomPopDialog2.Builder(this);
        builder.setImage(bitmap);
        builder.setDes(s);
        CustomPopDialog2 dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);//外层点击时，关闭Dialog
        dialog.show();
    }


    /**
     * Positions index straight into mDatas, and each item id is simply its position.
     */
    public class KeyListAdapter extends BaseAdapter {

        public List<Key.ResultBean.KeyBean> mDatas = new ArrayList<>();   //数据集合
        public LayoutInflater inflater;//视图容器

        /**
         * Keeps the list object passed in as mDatas rather than a copy of it, so refresh later
         * empties and refills that same list.
         */
        public KeyListAdapter(List<Key.ResultBean.KeyBean> mDatas) {
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(context);//获得视图容器
        }

        // 刷新数据
        public void refresh(List<Key.ResultBean.KeyBean> datas) {
            // Clears first so that after the addAll the list holds exactly the new keys; the
            // notify then redraws the ListView.
            mDatas.clear();
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        // 添加单条数据
        public void add(Key.ResultBean.KeyBean entity) {
            mDatas.add(entity);
            notifyDataSetChanged();//更新界面
        }

        // 添加多条数据
        public void addAll(List<Key.ResultBean.KeyBean> datas) {
            this.mDatas.addAll(datas);
            // Unlike add and refresh, this calls notifyDataSetInvalidated, which tells the
            // ListView that its old data is no longer valid.
            notifyDataSetInvalidated();// Invalidated:无效的，作废的
        }

        // 获取集合中的个数
        @Override
        public int getCount() {
            return mDatas.size();
        }

        // 获取选中的那一个的数据
        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        // 获取选中的那一个的id
        @Override
        public long getItemId(int position) {
            return position;
        }

        // 视图更新
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();
            // Inflates a row and looks up its child views only when no view is recycled. A
            // recycled convertView already carries its holder as the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_keylist, null);

                holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                holder.tvDoor = (TextView) convertView.findViewById(R.id.door);
                holder.ivUse = (ImageView) convertView.findViewById(R.id.img_use);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Key.ResultBean.KeyBean bean = mDatas.get(position);
            // State 0 marks the in-use icon as selected and any other state clears it. This
            // matters because rows are reused.
            holder.ivUse.setSelected(bean.getState() == 0 ? true : false);
            // A door code matching none of the cases sets no text, so the row keeps whatever text
            // its view last showed.
            switch (bean.getOpenDoors()) {
                case "OpenA":
                    holder.tvDoor.setText("大门");
                    break;
                case "OpenB":
                    holder.tvDoor.setText("大楼单元门");
                    break;
                case "OpenC":
                    holder.tvDoor.setText("停车场入口门");
                    break;
            }
            // Type 0 is labelled as a one-time key and 1 as a time-limited key. Any other value
            // likewise leaves the previous text.
            switch (bean.getKeyType()) {
                case 0:
                    holder.tvType.setText("一次性钥匙");
                    break;
                case 1:
                    holder.tvType.setText("时限钥匙");
                    break;
            }
            holder.tv_time.setText(bean.getCreateTime());
            return convertView;
        }
    }

    /**
     * Holds a row's child views so that getView does not search the row again once it is recycled.
     */
    public static class ViewHolder {
        public TextView tvDoor;
        public ImageView ivUse;
        public TextView tv_time;
        public TextView tvType;
    }

}
