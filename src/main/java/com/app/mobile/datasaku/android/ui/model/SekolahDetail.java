/*
 * Collects up to 500 paired text entries under a title, appended in order by NewData into two
 * parallel arrays that share one count, along with button settings read by callers.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class SekolahDetail implements Serializable {


	public SekolahDetail(String judul){
		setJuduldetail(judul);
	}
	
	/**
	 * Writes both arrays at index jmlData, then increments it; for example, after three calls the
	 * entries sit at 0 to 2 and getJml_data returns 3. A 501st call throws
	 * ArrayIndexOutOfBoundsException, and arrays swapped in through the setters keep the old
	 * count.
	 */
	public void NewData(String ket, String nil){
		keterangan[jmlData]=ket;
		nilai[jmlData]=nil;
		jmlData = jmlData+1;
	}
	
	public Integer getJml_data(){
		return jmlData;
	}
	protected String[] keterangan= new String[500];
	protected String[] nilai= new String[500];
	protected Integer jmlData=0;
	protected Integer button=0;
	protected String buttonTitle;
	protected String actionTitle;
	public String getJuduldetail() {
		return juduldetail;
	}
	public void setJuduldetail(String juduldetail) {
		this.juduldetail = juduldetail;
	}
	protected String juduldetail;
	public String[] getKeterangan() {
		return keterangan;
	}
	public void setKeterangan(String[] keterangan) {
		this.keterangan = keterangan;
	}
	public String[] getNilai() {
		return nilai;
	}
	public void setNilai(String[] nilai) {
		this.nilai = nilai;
	}
	public Integer getButton() {
		return button;
	}
	public void setButton(Integer button) {
		this.button = button;
	}
	public String getButtonTitle() {
		return buttonTitle;
	}
	public void setButtonTitle(String buttonTitle) {
		this.buttonTitle = buttonTitle;
	}
	public String getActionTitle() {
		return actionTitle;
	}
	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}

}
