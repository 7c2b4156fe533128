package com.brilaria.dao.attachDAO;

/**
 * 附件表
 */
public class AttachDAO {
	/**
	 * Each field name must equal the column key of the result row, upper case included. Field
	 * names are matched against the map keys by reflection when a row is loaded into this object.
	 */
	private String ATTACH_ID;

	private String ATTACH_ROOT_ID;

	private String ATTACH_NAME;

	private String FILE_TYPE;

	private String FILE_PATH;

	private String ATTACH_DESC;

	private String VALIDITY;

	private String CUST_ID;

	private String USER_ID;

	private String RSRV_STR1;

	private String RSRV_STR2;

	private String RSRV_STR3;

	/**
	 * Held as a String although named as a number. A loaded row therefore stores the column's
	 * toString() form here, never an Integer.
	 */
	private String RSRV_NUM4;

	private String RSRV_NUM5;

	private String RSRV_STR6;

	private String RSRV_STR7;

	private String RSRV_STR8;

	private String RSRV_STR9;

	private String RSRV_STR10;

	private String REMARK;

	/**
	 * Kept as a String. A loaded row stores whatever text the column value's toString() gives,
	 * with no date parsing.
	 */
	private String IN_DATE;

    /**
     * @return the aTTACH_ID
     */
    public String getATTACH_ID() {
        // Getter and setter names must keep the field's exact capitalisation. JavaBeans leaves a
        // name alone when its first two letters are upper case, so getATTACH_ID gives the property
        // ATTACH_ID. That property name is what PropertyUtils looks up from the field name.
        return ATTACH_ID;
    }

    /**
     * @param aTTACH_ID the aTTACH_ID to set
     */
    public void setATTACH_ID(String aTTACH_ID) {
        // Without a public setter named this way, loading a row fails with NoSuchMethodException,
        // which is rethrown as a RuntimeException.
        this.ATTACH_ID = aTTACH_ID;
    }

    /**
     * @return the aTTACH_ROOT_ID
     */
    public String getATTACH_ROOT_ID() {
        return ATTACH_ROOT_ID;
    }

    /**
     * @param aTTACH_ROOT_ID the aTTACH_ROOT_ID to set
     */
    public void setATTACH_ROOT_ID(String aTTACH_ROOT_ID) {
        this.ATTACH_ROOT_ID = aTTACH_ROOT_ID;
    }

    /**
     * @return the aTTACH_NAME
     */
    public String getATTACH_NAME() {
        return ATTACH_NAME;
    }

    /**
     * @param aTTACH_NAME the aTTACH_NAME to set
     */
    public void setATTACH_NAME(String aTTACH_NAME) {
        this.ATTACH_NAME = aTTACH_NAME;
    }

    /**
     * @return the fILE_TYPE
     */
    public String getFILE_TYPE() {
        return FILE_TYPE;
    }

    /**
     * @param fILE_TYPE the fILE_TYPE to set
     */
    public void setFILE_TYPE(String fILE_TYPE) {
        this.FILE_TYPE = fILE_TYPE;
    }

    /**
     * @return the fILE_PATH
     */
    public String getFILE_PATH() {
        return FILE_PATH;
    }

    /**
     * @param fILE_PATH the fILE_PATH to set
     */
    public void setFILE_PATH(String fILE_PATH) {
        this.FILE_PATH = fILE_PATH;
    }

    /**
     * @return the aTTACH_DESC
     */
    public String getATTACH_DESC() {
        return ATTACH_DESC;
    }

    /**
     * @param aTTACH_DESC the aTTACH_DESC to set
     */
    public void setATTACH_DESC(String aTTACH_DESC) {
        this.ATTACH_DESC = aTTACH_DESC;
    }

    /**
     * @return the vALIDITY
     */
    public String getVALIDITY() {
        return VALIDITY;
    }

    /**
     * @param vALIDITY the vALIDITY to set
     */
    public void setVALIDITY(String vALIDITY) {
        this.VALIDITY = vALIDITY;
    }

    /**
     * @return the cUST_ID
     */
    public String getCUST_ID() {
        return CUST_ID;
    }

    /**
     * @param cUST_ID the cUST_ID to set
     */
    public void setCUST_ID(String cUST_ID) {
        this.CUST_ID = cUST_ID;
    }

    /**
     * @return the uSER_ID
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    /**
     * @param uSER_ID the uSER_ID to set
     */
    public void setUSER_ID(String uSER_ID) {
        this.USER_ID = uSER_ID;
    }

    /**
     * @return the rSRV_STR1
     */
    public String getRSRV_STR1() {
        return RSRV_STR1;
    }

    /**
     * @param rSRV_STR1 the rSRV_STR1 to set
     */
    public void setRSRV_STR1(String rSRV_STR1) {
        this.RSRV_STR1 = rSRV_STR1;
    }

    /**
     * @return the rSRV_STR2
     */
    public String getRSRV_STR2() {
        return RSRV_STR2;
    }

    /**
     * @param rSRV_STR2 the rSRV_STR2 to set
     */
    public void setRSRV_STR2(String rSRV_STR2) {
        this.RSRV_STR2 = rSRV_STR2;
    }

    /**
     * @return the rSRV_STR3
     */
    public String getRSRV_STR3() {
        return RSRV_STR3;
    }

    /**
     * @param rSRV_STR3 the rSRV_STR3 to set
     */
    public void setRSRV_STR3(String rSRV_STR3) {
        this.RSRV_STR3 = rSRV_STR3;
    }

    /**
     * @return the rSRV_NUM4
     */
    public String getRSRV_NUM4() {
        return RSRV_NUM4;
    }

    /**
     * @param rSRV_NUM4 the rSRV_NUM4 to set
     */
    public void setRSRV_NUM4(String rSRV_NUM4) {
        this.RSRV_NUM4 = rSRV_NUM4;
    }

    /**
     * @return the rSRV_NUM5
     */
    public String getRSRV_NUM5() {
        return RSRV_NUM5;
    }

    /**
     * @param rSRV_NUM5 the rSRV_NUM5 to set
     */
    public void setRSRV_NUM5(String rSRV_NUM5) {
        this.RSRV_NUM5 = rSRV_NUM5;
    }

    /**
     * @return the rSRV_STR6
     */
    public String getRSRV_STR6() {
        return RSRV_STR6;
    }

    /**
     * @param rSRV_STR6 the rSRV_STR6 to set
     */
    public void setRSRV_STR6(String rSRV_STR6) {
        this.RSRV_STR6 = rSRV_STR6;
    }

    /**
     * @return the rSRV_STR7
     */
    public String getRSRV_STR7() {
        return RSRV_STR7;
    }

    /**
     * @param rSRV_STR7 the rSRV_STR7 to set
     */
    public void setRSRV_STR7(String rSRV_STR7) {
        this.RSRV_STR7 = rSRV_STR7;
    }

    /**
     * @return the rSRV_STR8
     */
    public String getRSRV_STR8() {
        return RSRV_STR8;
    }

    /**
     * @param rSRV_STR8 the rSRV_STR8 to set
     */
    public void setRSRV_STR8(String rSRV_STR8) {
        this.RSRV_STR8 = rSRV_STR8;
    }

    /**
     * @return the rSRV_STR9
     */
    public String getRSRV_STR9() {
        return RSRV_STR9;
    }

    /**
     * @param rSRV_STR9 the rSRV_STR9 to set
     */
    public void setRSRV_STR9(String rSRV_STR9) {
        this.RSRV_STR9 = rSRV_STR9;
    }

    /**
     * @return the rSRV_STR10
     */
    public String getRSRV_STR10() {
        return RSRV_STR10;
    }

    /**
     * @param rSRV_STR10 the rSRV_STR10 to set
     */
    public void setRSRV_STR10(String rSRV_STR10) {
        this.RSRV_STR10 = rSRV_STR10;
    }

    /**
     * @return the rEMARK
     */
    public String getREMARK() {
        return REMARK;
    }

    /**
     * @param rEMARK the rEMARK to set
     */
    public void setREMARK(String rEMARK) {
        this.REMARK = rEMARK;
    }

    /**
     * @return the iN_DATE
     */
    public String getIN_DATE() {
        return IN_DATE;
    }

    /**
     * @param iN_DATE the iN_DATE to set
     */
    public void setIN_DATE(String iN_DATE) {
        this.IN_DATE = iN_DATE;
    }
}
