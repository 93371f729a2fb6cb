/*
 * Stores care sheets in one SQLite table, each row holding an auto-numbered id, a title and two
 * asset URLs: one for the sheet content page and one for its image page. The constructor only
 * builds a Dbfiche_helper. open() must run first, because it sets the shared sdb handle that
 * inssert, selectfiche, selectall, isempty and close all use. insertobject seeds the table with
 * twenty fixed sheets through inssert. The two select methods map rows back into Fiche objects by
 * column position.
 */
package com.dramevan.soinsinfirmier.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dramevan.soinsinfirmier.object.Fiche;

import java.util.ArrayList;

public class Dbfiche {

   //nom et version de la base des donnees
    protected static final String NOM = "ficherdatab_a.db";
    /**
     * Passed to the helper. Raising this number makes SQLiteOpenHelper call onUpgrade, which drops
     * and recreates the table, so every stored row is lost and the table is empty until it is
     * seeded again.
     */
    protected static final int VERSION = 1;
    // le nom et les colonnes de la table
    public static final String Tablefiche = "tablefiche";
    public static final String id = "id";
    public static final String titre = "titre";
    public static final String urlcontent = "urlcontent";
    public static final String urlimage = "urlimage";

    //requetes pour creer la table et pour la vider au cas de mise a jour
    public static final String  createtable = "CREATE TABLE "+Dbfiche.Tablefiche+"("+Dbfiche.id+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
            Dbfiche.titre+" "+"TEXT, "+Dbfiche.urlcontent+" "+"TEXT, "+Dbfiche.urlimage+" "+"TEXT);";
    /**
     * IF EXISTS makes this statement succeed even when the table was never created.
     */
    public static final String droptable = "DROP TABLE IF EXISTS "+Dbfiche.Tablefiche+";";

    /**
     * Stays null until open() is called, so inssert, the select methods, isempty and close() all
     * require open() to have run first.
     */
    protected SQLiteDatabase sdb = null;
    protected Dbfiche_helper helper = null;

    public Dbfiche(Context cn){
        helper = new Dbfiche_helper(cn,NOM
                ,null,VERSION);
    }

    /**
     * On first use getWritableDatabase creates the database file and runs the helper's onCreate.
     * The returned handle is kept in sdb and also returned to the caller.
     */
    public SQLiteDatabase open(){
        sdb = helper.getWritableDatabase();
        return sdb;
    }
    public void close(){ sdb.close();}
    public SQLiteDatabase getDb(){ return sdb;}

    //methode pour ajouter un objet à la table fiche
    public void inssert(Fiche fiche){
        // The id column is left out so that AUTOINCREMENT assigns it. The value returned by
        // insert, the new row id or -1, is not read here.
        ContentValues cvs = new ContentValues();
        cvs.put(Dbfiche.titre,fiche.getTitre());
        cvs.put(Dbfiche.urlcontent,fiche.getUrlcontent());
        cvs.put(Dbfiche.urlimage,fiche.getUrlimage());
        sdb.insert(Dbfiche.Tablefiche,null,cvs);

    }

    //methode pour recuperer une fiche d'une certaine id
    public Fiche selectfiche(int i){
        Fiche fiche = null;
        // The id is bound as a query argument instead of being concatenated into the SQL. SELECT *
        // returns columns in table order, so indices 0 to 3 are id, titre, urlcontent and
        // urlimage.
        Cursor cursor = sdb.rawQuery("SELECT * FROM " + Dbfiche.Tablefiche+" "+"WHERE id=?" ,new String[]{String.valueOf(i)});
        // When no row matches, fiche stays null, so an id that was never assigned returns null
        // rather than throwing.
        if (cursor.moveToFirst())
          fiche = new Fiche(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
        cursor.close();
        return fiche;
    }

    //methode pour ramener tous les objets de la table fiche
    public ArrayList<Fiche> selectall(){
        ArrayList<Fiche> fiches = new ArrayList<Fiche>();
        Cursor cursor = sdb.rawQuery("SELECT * FROM "+Dbfiche.Tablefiche,null);
        // The cursor starts before the first row, so moveToNext visits every row once. An empty
        // table yields an empty list, never null.
        while (cursor.moveToNext())
            fiches.add(new Fiche(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)));
        cursor.close();

        return fiches;
    }


    // verifier si la table contient moins de 9 fiches
    public boolean isempty(Context context){
        Cursor cursor = sdb.rawQuery("SELECT * FROM " + Dbfiche.Tablefiche, null);
        // The row count comes from a query that reads the whole table. A threshold of nine means 0
        // or 8 rows return true, while 9 rows, or the 20 written by insertobject, return false.
        int count = cursor.getCount();
        cursor.close();
        if (count < 9)
            return true;
        else
            return false;
    }



// inserer des objet dans la table fiches
public void insertobject(){
   // Fiches
    Fiche fiche1 = new Fiche("Lavage des mains","file:///android_asset/fiche/"+"url_f1.html","file:///android_asset/fiche/"+"url_im1.html");
    // Each sheet pairs a title with two asset pages whose numeric suffix matches its position in
    // this list, for example url_f2.html and url_im2.html for the second sheet.
    Fiche fiche2 = new Fiche("Port et retrait des gants","file:///android_asset/fiche/"+"url_f2.html","file:///android_asset/fiche/"+"url_im2.html");
    Fiche fiche3 = new Fiche("Faire un lit vide","file:///android_asset/fiche/"+"url_f3.html","file:///android_asset/fiche/"+"url_im3.html");
    Fiche fiche4 = new Fiche("Change des différents éléments de la literie","file:///android_asset/fiche/"+"url_f4.html","file:///android_asset/fiche/"+"url_im4.html");
    Fiche fiche5 = new Fiche("Position du malade dans le lit","file:///android_asset/fiche/"+"url_f5.html","file:///android_asset/fiche/"+"url_im5.html");
    Fiche fiche6 = new Fiche("Prendre la température","file:///android_asset/fiche/"+"url_f6.html","file:///android_asset/fiche/"+"url_im6.html");
    Fiche fiche7 = new Fiche("Prendre la respiration","file:///android_asset/fiche/"+"url_f7.html","file:///android_asset/fiche/"+"url_im7.html");
    Fiche fiche8 = new Fiche("Prendre le pouls","file:///android_asset/fiche/"+"url_f8.html","file:///android_asset/fiche/"+"url_im8.html");
    Fiche fiche9 = new Fiche("Prendre la tension artérielle","file:///android_asset/fiche/"+"url_f9.html","file:///android_asset/fiche/"+"url_im9.html");
    Fiche fiche10 = new Fiche("Injections parenterales: Préparation","file:///android_asset/fiche/"+"url_f10.html","file:///android_asset/fiche/"+"url_im10.html");
    Fiche fiche11 = new Fiche("Injections parenterales:Injections intramusculaire","file:///android_asset/fiche/"+"url_f11.html","file:///android_asset/fiche/"+"url_im11.html");
    Fiche fiche12 = new Fiche("Injections parenterales:Injection sous-cutanée","file:///android_asset/fiche/"+"url_f12.html","file:///android_asset/fiche/"+"url_im12.html");
    Fiche fiche13 = new Fiche("Injections parenterales:Injections intra-dermique","file:///android_asset/fiche/"+"url_f13.html","file:///android_asset/fiche/"+"url_im13.html");
    Fiche fiche14 = new Fiche("Injections parenterales:Injections intraveineuse","file:///android_asset/fiche/"+"url_f14.html","file:///android_asset/fiche/"+"url_im14.html");
    Fiche fiche15 = new Fiche("Délimitation des sites d'injections IM","file:///android_asset/fiche/"+"url_f15.html","file:///android_asset/fiche/"+"url_im15.html");
    Fiche fiche16 = new Fiche("Perfusion intraveineuse","file:///android_asset/fiche/"+"url_f16.html","file:///android_asset/fiche/"+"url_im16.html");
    Fiche fiche17 = new Fiche("Pansement","file:///android_asset/fiche/"+"url_f17.html","file:///android_asset/fiche/"+"url_im17.html");
    Fiche fiche18 = new Fiche("Pose de sonde gastrique","file:///android_asset/fiche/"+"url_f18.html","file:///android_asset/fiche/"+"url_im18.html");
    Fiche fiche19 = new Fiche("Technique de sondage urinaire intermitent","file:///android_asset/fiche/"+"url_f19.html","file:///android_asset/fiche/"+"url_im19.html");
    Fiche fiche20 = new Fiche("Technique de pose d'aune sonde vescicale a demeure","file:///android_asset/fiche/"+"url_f20.html","file:///android_asset/fiche/"+"url_im20.html");
    //inssert les obejets dans la table fiche
    inssert(fiche1);
    // Rows are inserted in this order. On a freshly created table, AUTOINCREMENT therefore gives
    // fiche1 id 1 up to fiche20 id 20. A second call appends twenty more rows with new ids (21 to
    // 40) instead of replacing the first twenty.
    inssert(fiche2);
    inssert(fiche3);
    inssert(fiche4);
    inssert(fiche5);
    inssert(fiche6);
    inssert(fiche7);
    inssert(fiche8);
    inssert(fiche9);
    inssert(fiche10);
    inssert(fiche11);
    inssert(fiche12);
    inssert(fiche13);
    inssert(fiche14);
    inssert(fiche15);
    inssert(fiche16);
    inssert(fiche17);
    inssert(fiche18);
    inssert(fiche19);
    inssert(fiche20);

}


}
