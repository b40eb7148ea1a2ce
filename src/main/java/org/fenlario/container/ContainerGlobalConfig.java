/*
 * Declares the container module's global settings. Each one is a GlobalConfig in category
 * "container", and its default value, value type and validation are attached by annotation on its
 * static field.
 */
package org.fenlario.container;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class ContainerGlobalConfig {
    public static final String CATEGORY = "container";

    @GlobalConfigDef(defaultValue = "kube.conf", type = String.class,
            description = "The path of kube config")
    @GlobalConfigValidation
    public static GlobalConfig KUBE_CONFIG_PATH = new GlobalConfig(CATEGORY, "kube.config.path");

    /**
     * Each setting is identified by its category plus its name, here container and kube.namespace.
     * The default value targets the Kubernetes namespace named default.
     */
    @GlobalConfigDef(defaultValue = "default", type = String.class,
            description = "the namespace of kubernetes")
    @GlobalConfigValidation
    public static GlobalConfig NAMESPACE = new GlobalConfig(CATEGORY, "kube.namespace");

    @GlobalConfigDef(defaultValue = "zstack", type = String.class,
            description = "the deployment label key")
    @GlobalConfigValidation
    public static GlobalConfig RESOURCE_LABEL_KEY = new GlobalConfig(CATEGORY, "resource.label.key");

    /**
     * The value is typed as Long and named in seconds, so the default of 3600 is one hour.
     */
    @GlobalConfigDef(defaultValue = "3600", type = Long.class,
            description = "the interval of sync kubernetes resource")
    @GlobalConfigValidation
    public static GlobalConfig SYNC_CONTAINER_RESOURCE_INTERVAL_SECONDS = new GlobalConfig(CATEGORY, "sync.container.resource.interval.seconds");
}
