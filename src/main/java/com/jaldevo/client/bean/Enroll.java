/*
 * An enrollment record for a release. It holds an info id, idno, a store id, a release id and the
 * chosen size, all strings with getters and setters.
 */
package com.jaldevo.client.bean;

public class Enroll {


    /**
     * info_id : Ca7dd749d
     * idno :
     * store_id : CTa7dd749e
     * release_id : A7dd749d
     * size : XS
     */

    private String info_id;

    /**
     * idno is empty in the sample, so code that reads it should allow empty text as well as null.
     */
    private String idno;
    private String store_id;
    private String release_id;
    /**
     * size holds a size label such as "XS", in the same form as the size field in ApplyInfo.
     */
    private String size;

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getRelease_id() {
        return release_id;
    }

    public void setRelease_id(String release_id) {
        this.release_id = release_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


}
