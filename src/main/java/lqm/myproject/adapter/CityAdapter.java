/*
 * Lists city names from an ArrayAdapter and reports which one the user taps. getView inflates the
 * given layout, whose root must be a LinearLayout holding a tv_city text view. The tapped text
 * goes to the listener registered through OnClick.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.R;

public class CityAdapter extends ArrayAdapter <String>{

    private int resource;

    private setOnClick mOnClick;

    public interface setOnClick{
        void OnClick(String str);
    }

    /**
     * Registers the tap listener. It has to be set before any tap, because every row's click
     * handler calls it directly.
     */
    public void OnClick(setOnClick onClick){

        this.mOnClick = onClick;

    }

    public CityAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout linearLayout;
        if (convertView == null){
            linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(resource,null);
        }else {
            linearLayout = (LinearLayout) convertView;
        }

        final TextView cityTextView = (TextView) linearLayout.findViewById(R.id.tv_city);
        cityTextView.setText(getItem(position));

        // A fresh listener is attached on each bind, replacing the one a recycled row carried.
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnClick.OnClick(cityTextView.getText().toString());
            }
        });

        return linearLayout;
    }

}
