/*
 * Shows one image that can be zoomed. newInstance stores the URL under "url", and onCreate reads
 * it back. onCreateView wraps the ImageView in a PhotoViewAttacher and attaches a tap listener and
 * a long-press listener. onActivityCreated then shows the progress bar and loads the bitmap into
 * ImageLoadCallback. The fields bitmap, qrCodeText and menuItems are filled by the callback and
 * the long-press listener, and ImageMenuClickListener reads them.
 */
package app.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jl.shop.R;
import image.ImageLoader;
import target.ImageTarget;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

    private String imageUrl;

    ProgressBar progressBar;
    PhotoViewAttacher attacher;
    /**
     * Stays null until ImageLoadCallback delivers the bitmap, and the save action checks for that.
     */
    Bitmap bitmap = null;
    /**
     * Set by the long-press listener only when a QR code is decoded from the image.
     */
    String qrCodeText = null;
    String[] menuItems;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave imageUrl null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        this.imageView = (ImageView)v.findViewById(R.id.image);
        // The attacher must be created after imageView is assigned, because ImageLoadCallback
        // calls attacher.update() after setting the bitmap.
        attacher = new PhotoViewAttacher(this.imageView);
        attacher.setOnPhotoTapListener(new PhotoTapListener(this));
        //长按事件
        attacher.setOnLongClickListener(new ImageLongClickListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    public static final String QR_RESULT_KEY = "RESULT_QRCODE_STRING";
    ImageView imageView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown for the duration of the load; ImageLoadCallback hides it when the bitmap arrives.
        progressBar.setVisibility(View.VISIBLE);

        ImageLoader.with(this).load(imageUrl).asBitmap().placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(loadCallback);
    }

    /**
     * As a field initializer this runs when the fragment is constructed, so the callback exists
     * before onActivityCreated passes it to into().
     */
    ImageTarget<Bitmap> loadCallback = new ImageLoadCallback(this);

}
