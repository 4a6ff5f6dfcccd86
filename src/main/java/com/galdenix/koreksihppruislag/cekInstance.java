/*
 * Process-wide holder of one boolean flag, cek, reached through a lazily created singleton.
 * getInstance is synchronized so concurrent first calls create one instance, while setCek and
 * getCek are not synchronized.
 */
package com.galdenix.koreksihppruislag;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class cekInstance {
    
    private static Logger logger = LoggerFactory.getLogger(cekInstance.class);
    private static cekInstance singleton;
    /**
     * Starts false until setCek is called.
     */
    private boolean cek = false;
    
    public static synchronized cekInstance getInstance() {
        try {
            if (null == singleton) {
                singleton = new cekInstance();
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }
    
    public void setCek(boolean cek){
        this.cek=cek;
    }
    
    public boolean getCek(){
        return cek;
    }
    
}
