/*
 * Binds a list of promoted apps to a RecyclerView. Each row is inflated from item_youmaylike and
 * forced to the size given at construction. On binding, a row gets its app's name and a click
 * listener that sends an ACTION_VIEW intent for the app's link through the stored context.
 */
package com.evtaza.dslrsplasheffect.splash_adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtaza.dslrsplasheffect.R;
import com.evtaza.dslrsplasheffect.model.Youmaylike;

import java.util.List;

/**
 * Rows of height x width pixels that show each app's name and open its link when tapped.
 */
public class AdsThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int height, width;
    /**
     * Kept by reference, so rows follow later changes only after a notify call.
     */
    private final List<Youmaylike> youmaylikes;

    public AdsThreeAdapter(Context context, int height, int width, List<Youmaylike> youmaylikes) {
        this.context = context;
        this.height = height;
        this.width = width;
        this.youmaylikes = youmaylikes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_youmaylike, parent, false);
        // These fixed LayoutParams override any size in the layout file, so every row has the same
        // pixel size whatever its text.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        // An empty anonymous holder is enough because binding works on itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The layout's root view must be a TextView, since binding casts itemView to one.
        final Youmaylike youmaylike = youmaylikes.get(position);
        ((TextView) holder.itemView).setText(youmaylike.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can handle the link, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youmaylike
                        .getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return youmaylikes.size();
    }
}
