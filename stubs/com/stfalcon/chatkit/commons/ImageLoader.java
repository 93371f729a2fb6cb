// Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves:
// loads an avatar into an ImageView; the stand-in's rows show no avatar.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url);
}
