/*
 * Serializable holder of six int counts, each with a plain getter and setter; unlike the string
 * counts in Sekolah, these are numbers and start at 0 until set.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class UsulanKebutuhan implements Serializable {
	/**
	 * Protected, so subclasses and this package can change the counts without going through the
	 * setters.
	 */
	protected int rkb;
	protected int rehab;
	protected int rps;
	protected int perpustakaan;
	protected int aula;
	protected int peralatanPraktik;
	
	public int getRkb() {
		return rkb;
	}
	public void setRkb(int rkb) {
		this.rkb = rkb;
	}
	public int getRehab() {
		return rehab;
	}
	public void setRehab(int rehab) {
		this.rehab = rehab;
	}
	public int getRps() {
		return rps;
	}
	public void setRps(int rps) {
		this.rps = rps;
	}
	public int getPerpustakaan() {
		return perpustakaan;
	}
	public void setPerpustakaan(int perpustakaan) {
		this.perpustakaan = perpustakaan;
	}
	public int getAula() {
		return aula;
	}
	public void setAula(int aula) {
		this.aula = aula;
	}
	public int getPeralatanPraktik() {
		return peralatanPraktik;
	}
	public void setPeralatanPraktik(int peralatanPraktik) {
		this.peralatanPraktik = peralatanPraktik;
	}
	
	
}
