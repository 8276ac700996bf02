/*
 * Holds one station record as package-visible fields, with getters and setters for some of them.
 * AppWidgetConfigure reads ID, IME and adresaSlike directly.
 */
package com.alrelin.fragmentiiklasebachatamusic;

//Klasa entiteta
public class DatabaseElementStanica
{
    int ID;
    String IME;
    String STREAM;
    String website;
    String ZANR;
    String LINK_SLIKE;
    String tagovi="";
    String aktivna="0";
    String datumZadnjegUpdate_a="";
    /**
     * AppWidgetConfigure treats this as a file name inside the app folder. If no such file exists,
     * it shows the default drawable.
     */
    String adresaSlike="nekaadresa";
    String los_stream="0";
    String alarm_postavljen;
    
    /**
     * An int field, so it reads 0 until setujZadnjuVerzijuZaPraviAlarm is called.
     */
    int zadnja_verzija_za_pravi_alarm;
    
    String FAVORITE;
    
     
    
    public int getID(){
        return this.ID;
    }
     
    public void setID(int sID){
        this.ID = sID;
    }
    
    

    public int vratiZadnjuVerzijuZaPraviAlarm(){
        return this.zadnja_verzija_za_pravi_alarm;
    }
     
    public void setujZadnjuVerzijuZaPraviAlarm(int zvzpa){
        this.zadnja_verzija_za_pravi_alarm = zvzpa;
    }
    
    
    
    
    public String getAlarmPostavljen(){
        return this.alarm_postavljen;
    }
     
    public void setAlarmPostavljen(String ap){
        this.alarm_postavljen = ap;
    }
    
    
    public String getIme(){
        return this.IME;
    }
     
    public void setIme(String ime){
        this.IME = ime;
    }
    
    public String getStream(){
        return this.STREAM;
    }
     
    public void setStream(String stream){
        this.STREAM = stream;
    }
    
 
    /**
     * Returns website, which set_websites fills. LINK_SLIKE is a separate value with its own
     * getLinkSlike and setLinkSlike.
     */
    public String getLink(){
        return this.website;
    }
     
    public void set_websites(String website){
        this.website = website;
    }
     
    public String getZanr(){
        return this.ZANR;
    }
     
    public void setZanr(String zanr){
        this.ZANR = zanr;
    }
 
    public String getLinkSlike(){
        return this.LINK_SLIKE;
    }
     
    public void setLinkSlike(String linkSlike){
        this.LINK_SLIKE = linkSlike;
    }
     
    public String getFavorite(){
        return this.FAVORITE;
    }
     
    public void setFavorite(String favorite){
        this.FAVORITE = favorite;
    }
    
    
}
