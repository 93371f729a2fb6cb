/*
 * Plain data holder for one sheet: an integer id, a title, and two URL strings, one for content
 * and one for an image. Fiche_adapter reads only the title when it draws a list row. An object can
 * be built whole, built without the id, or built empty and filled through the setters.
 */
package com.dramevan.soinsinfirmier.object;

public class Fiche {

    private int id;
    private String titre;
    private String urlcontent;
    private String urlimage;
    public Fiche(int id, String titre, String urlcontent, String urlimage){
        this.id = id;
        this.titre = titre;
        this.urlcontent = urlcontent;
        this.urlimage = urlimage;
    }
    /**
     * Leaves id at Java's default of 0, so a caller that needs a real id must call setId
     * afterwards.
     */
    public Fiche(String titre, String urlcontent, String urlimage){
        this.titre = titre;
        this.urlimage = urlimage;
        this.urlcontent = urlcontent;
    }

    public Fiche(){

    }

    public int getId() {
        return id;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrlcontent() {
        return urlcontent;
    }

    public void setUrlcontent(String urlcontent) {
        this.urlcontent = urlcontent;
    }

    public String getUrlimage() {
        return urlimage;
    }

    public void setUrlimage(String urlimage) {
        this.urlimage = urlimage;
    }
}
