package com.dramevan.soinsinfirmier.appconf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppConstants {

    public static final String FCM_GROUP_ADDED_TOPIC = "topics";
    public static final String FCM_AUTORIZATION_KEY = "key=YOUR_FCM_SERVER_KEY";

    /* les constantes liees au choix de l'image par defaut à utiliser pour les groupes soit creés ou rejointes*/
    public final static String DEFAULT_GROUPE_IMAGE_URL = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/groupes_images%2Farticle_13847774154.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /* les contantes liees au choix du format de la date an lecture pour convertir en timestamp*/
    public static String TIME_STAMP_FORMAT = "";

    /**
     * Opens the page in any app handling ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none does.
     */
    public static void folloUs(Context context){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://facebook.com/examplepage"));
        context.startActivity(intent);
    }
}
