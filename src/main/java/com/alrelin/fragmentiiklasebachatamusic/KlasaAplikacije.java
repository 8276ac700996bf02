/*
 * Holds process-wide state as public mutable fields on the single Application object, so every
 * component reaching it shares the same references, flags, counter and animations.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;

import com.rallavo.rbmusicradio.BaseActivity;

public class KlasaAplikacije extends Application
{
	/**
	 * Stays null until other code assigns it, so readers must check before use.
	 */
	public FragmentChangeActivity fca = null;
	public BaseActivity bca = null;
	public boolean gaStop = true;
    public boolean fcaStop = true;
    public boolean zoviNaOnResume = false;
    public int brojacReklama = 1;
    
    public Glavna ga=null;
    public AnimationDrawable animacija=null;
    public AnimationDrawable animacija2=null;
    public AnimationDrawable animacijaelementaliste=null;
    
}
