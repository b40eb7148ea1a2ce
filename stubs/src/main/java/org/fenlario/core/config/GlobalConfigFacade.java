// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;

/**
 * Finds the global configs of every @GlobalConfigDefinition class and gives them their defaults.
 */
public class GlobalConfigFacade {
    private final Map<String, GlobalConfig> configs = new ConcurrentHashMap<>();

    public void init() throws Exception {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(GlobalConfigDefinition.class));
        for (BeanDefinition bd : scanner.findCandidateComponents("org.fenlario")) {
            for (Field field : Class.forName(bd.getBeanClassName()).getDeclaredFields()) {
                GlobalConfigDef def = field.getAnnotation(GlobalConfigDef.class);
                if (def == null || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                GlobalConfig config = (GlobalConfig) field.get(null);
                config.updateExtensions.clear();
                config.updateValue(def.defaultValue());
                configs.put(config.getCategory() + "." + config.getName(), config);
            }
        }
    }

    public void updateValue(String category, String name, String value) {
        GlobalConfig config = configs.get(category + "." + name);
        if (config == null) {
            throw new OperationFailureException(Platform.operr("no global config[category:%s, name:%s]", category, name));
        }
        config.updateValue(value);
    }
}
