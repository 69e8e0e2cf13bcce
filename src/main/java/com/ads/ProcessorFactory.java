/*
 * Picks a cleaning processor by the config's type. clean_qq gets the QQ processor; any other type,
 * including a null config, gets the default one.
 */
package com.ads;

public abstract class ProcessorFactory {


    public static CleanProcessor createProcessor(CleanConfig config){
        String type = config == null ? "" : config.getType();
        // QQ cleaning has its own processor
        if("clean_qq".equals(type)){
            return new QqCleanProcessor(config);
        }else {
            return new DefaultCleanProcessor(config);
        }
    }
}
