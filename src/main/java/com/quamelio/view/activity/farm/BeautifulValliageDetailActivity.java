/*
 * Builds a detail page from the BaseProjectEntity passed in the intent. The name goes to the title
 * bar and a text view, and the description to another text view. Each picture gets its own
 * ImageView, which is added to a LinearLayout and filled by Glide.
 */
package com.quamelio.view.activity.farm;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamelio.model.farm.BaseProjectEntity;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

/**
 * 美丽乡村详情: the village handed over as the "entity" extra, with its name, pictures and
 * description.
 */
public class BeautifulValliageDetailActivity extends TopBarBaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
        // The caller must put a BaseProjectEntity under "entity"; the lines below read it
        // directly.
        BaseProjectEntity entity = (BaseProjectEntity) getIntent().getSerializableExtra("entity");
        setTitleText(entity.getName());
        ((TextView) findViewById(R.id.tvName)).setText(entity.getName());
        ((TextView) findViewById(R.id.tvDescription)).setText(entity.getDescription());
        LinearLayout pictures = findViewById(R.id.layoutPictures);
        for (BaseProjectEntity.Image image : entity.getImages()) {
            ImageView imageView = new ImageView(this);
            // Lets the view adjust its bounds to keep each picture's aspect ratio.
            imageView.setAdjustViewBounds(true);
            pictures.addView(imageView);
            Glide.with(this).load(image.getUrl()).into(imageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beautiful_valliage_detail;
    }
}
