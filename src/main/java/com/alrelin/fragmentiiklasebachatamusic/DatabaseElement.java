/*
 * Pairs a widget id with a second value, both kept as strings, in the form written to and read
 * from the widgets table by DatabaseHandler. AppWidgetConfigure stores the station ID in the
 * second field.
 */
package com.alrelin.fragmentiiklasebachatamusic;

//Klasa entiteta
public class DatabaseElement
{
    String _widgetID;
    String _pozicija;
     
    // Empty constructor
    public DatabaseElement(){
         
    }
    // constructor
    public DatabaseElement(String widgetID, String pozicija){
        this._widgetID = widgetID;
        this._pozicija = pozicija;
    }
     
    
    public String getwidgetID(){
        return this._widgetID;
    }
     
    public void setwidgetID(String widgetID){
        this._widgetID = widgetID;
    }
    
    
    public String getPozicija(){
        return this._pozicija;
    }
     
    public void setPozicija(String pozicija){
        this._pozicija = pozicija;
    }
    
}
