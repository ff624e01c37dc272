/*
 * Shows one card passed in by the starting Intent: a photo in a collapsing app bar, a title, an
 * HTML description, an optional estimated time and an optional button that opens the mountain
 * finder. onCreate reads the CardData and the place-card flag from the extras, then fills each
 * bound view from that data; views whose data is null are hidden with GONE. A one-shot global
 * layout listener resizes the app bar to a 16:9 box across the screen width once the first layout
 * pass has run. The finder button forwards the card's finder data and place name to
 * MountainFinderActivity.
 */
package com.garvotia.app;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvotia.app.pojo.CardData;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.File;

public class CardResultActivity extends BaseActivity {
    private static final String TAG = "CardResultActivity";
    @BindView(R.id.appbar) AppBarLayout appBarContainer;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.card_image) ImageView cardImage;
    @BindView(R.id.item_title) TextView cardTitle;
    @BindView(R.id.card_description) TextView cardDescription;
    @BindView(R.id.mountain_finder_container) View finderContainer;
    @BindView(R.id.mountain_finder) TextView mountainFinder;
    @BindView(R.id.card_estimated_time) TextView estimatedTime;
    CardData cardData;
    /**
     * True when the card came in with the is_placecard extra set; the title then shows a fixed
     * label instead of the card's place name.
     */
    boolean isPlacecard;

    @Override
    public int activityLayout() {
        return R.layout.view_card_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry a CardData under result_card: if it is missing, cardData
        // stays null and the first getPhoto call below throws.
        cardData = (CardData)getIntent().getSerializableExtra("result_card");
        isPlacecard = getIntent().getBooleanExtra("is_placecard", false);


        appBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.e("APPBAR_DEBUG", "onGlobalLayoutListener called");
                    // Ensure you call it only once :
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                        //noinspection deprecation
                        appBarContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        // The non-deprecated removal exists from API 16 (JELLY_BEAN). Without any
                        // removal, the requestLayout at the end would fire this listener again on
                        // every later layout pass.
                        appBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // Here you can get the size :)
                    int width = 0, height = 0;
                    Display display = getWindowManager().getDefaultDisplay();
                    if (android.os.Build.VERSION.SDK_INT > 13){
                        Point size = new Point();
                        display.getSize(size);
                        width = size.x;
                    } else {
                        width = display.getWidth();
                    }
                    // Integer division runs before the multiply, so the height is rounded down to
                    // a multiple of 9: width 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 instead
                    // of 607.
                    height = width / 16 * 9;

                    Logger.e("APPBAR_DEBUG", "cal width: " + width);
                    Logger.e("APPBAR_DEBUG", "cal height: " + height);

                    Logger.e("APPBAR_DEBUG", "initial height: " + appBarContainer.getLayoutParams().height);

                    // Changing the layout params alone does not resize the view; the requestLayout
                    // below makes the new width and height take effect.
                    appBarContainer.getLayoutParams().width = width;
                    appBarContainer.getLayoutParams().height = height;
                    appBarContainer.requestLayout();
                }
            }
        );


        Logger.e("CardResult_CardResultActivity", ">>> load photo link: " + new File(getRegionItem().fileReference,cardData.getPhoto()).getPath());
        BindingUtils.loadPhotoForRegion(cardImage, cardData.getPhoto(), getRegionItem());

        collapsingToolbarLayout.setTitle(cardData.getName());
        //card description
        cardDescription.setText(Html.fromHtml(cardData.getDetail()));

        if (isPlacecard) {
            cardTitle.setText("Place cards");
        } else {
            cardTitle.setText(cardData.getPlaceName());
        }

        //card estimated time
        if (cardData.getEstimatedTime() != null) {
            // getEstimatedTime fills the format argument of the estimated_time string; a null
            // value hides the row with GONE so it takes no space.
            estimatedTime.setText(getString(R.string.estimated_time, cardData.getEstimatedTime()));
        } else {
            estimatedTime.setVisibility(View.GONE);
        }

        //card mountain finder
        if (cardData.getMountainFinderData() == null) {
            Logger.e(TAG, "card mountain finder is null");
            // The whole container is hidden, not just the text, so no empty finder row is left
            // when the card has no finder data.
            finderContainer.setVisibility(View.GONE);
        } else {
            mountainFinder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The finder reads its picture from the region folder, so the region goes with it.
                    Intent finderIntent = getBundledIntent(MountainFinderActivity.class);
                    finderIntent.putExtra("is_from_result_card", true);
                    finderIntent.putExtra("toolbar_title", cardData.getPlaceName());
                    finderIntent.putExtra("mountain_finder", cardData.getMountainFinderData());
                    // getExtras is non-null here because extras were just put; the loop logs every
                    // key and value, including the ones getBundledIntent added, and repeats the
                    // banner line once per key.
                    Bundle bundle = finderIntent.getExtras();
                    for (String key: bundle.keySet())
                    {
                        Logger.e(TAG, "************** mountain finder(onClick) ******************");
                        Logger.e(TAG, "key: " + key + "; value: " + bundle.get(key));
                    }
                    startActivity(finderIntent);
                }
            });
        }

        Utilities.setFontStyle(getApplicationContext(), 1, cardDescription, estimatedTime);
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

}
