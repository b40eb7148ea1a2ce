// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import io.kubernetes.client.openapi.JSON;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfigFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.zone.ZoneVO;

/**
 * A management node of the platform: it loads the Spring XMLs of springConfigXml/, starts the
 * services, and with a world file the Kubernetes API server stand-in and the file's zones. main()
 * then answers console lines.
 */
public class ManagementNode implements AutoCloseable {
    public static final Gson gson = new JSON().getGson();
    private static final Logger hibernateLogger = Logger.getLogger("org.hibernate");

    static {
        hibernateLogger.setLevel(Level.SEVERE);
    }

    private final KubernetesApiServer kubernetes;
    private final GenericXmlApplicationContext context = new GenericXmlApplicationContext();
    private final Map<String, Class<?>> messageClasses = new HashMap<>();

    public ManagementNode(String worldFile) throws Exception {
        kubernetes = worldFile == null ? null : KubernetesApiServer.start(Path.of(worldFile));
        if (kubernetes != null) {
            context.getBeanFactory().registerSingleton("KubernetesApiServer", kubernetes);
        }
        context.load("classpath*:springConfigXml/*.xml");
        context.refresh();
        if (kubernetes != null) {
            for (JsonElement zone : kubernetes.getWorld().getAsJsonArray("zones")) {
                getBean(DatabaseFacade.class).persist(gson.fromJson(zone, ZoneVO.class));
            }
        }
        CloudBus bus = getBean(CloudBus.class);
        context.getBeansOfType(AbstractService.class).values().forEach(bus::registerService);
        context.getBeansOfType(RBACDescription.class).values().forEach(rbac -> {
            rbac.permissions();
            rbac.contributeToRoles();
            rbac.roles();
            rbac.globalReadableResources();
        });
        context.getBeansOfType(Component.class).values().forEach(Component::start);
    }

    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    public KubernetesApiServer getKubernetes() {
        return kubernetes;
    }

    /**
     * Sends the message to the service and waits for its reply, or its event for an API message.
     */
    public MessageReply call(String serviceId, Message msg) throws Exception {
        msg.setServiceId(serviceId);
        return getBean(CloudBus.class).call(msg, 600);
    }

    @Override
    public void close() {
        context.getBeansOfType(Component.class).values().forEach(Component::stop);
        context.close();
        if (kubernetes != null) {
            kubernetes.stop();
        }
    }

    private Class<?> messageClass(String simpleName) throws ClassNotFoundException {
        if (messageClasses.isEmpty()) {
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
            scanner.addIncludeFilter(new AssignableTypeFilter(Message.class));
            for (BeanDefinition bd : scanner.findCandidateComponents("org.fenlario")) {
                Class<?> clz = Class.forName(bd.getBeanClassName());
                messageClasses.put(clz.getSimpleName(), clz);
            }
        }
        Class<?> clz = messageClasses.get(simpleName);
        if (clz == null) {
            throw new ClassNotFoundException(simpleName);
        }
        return clz;
    }

    /**
     * One console line: "serviceId MessageClass json", "config category name value",
     * "select JPQL"; the answer as JSON.
     */
    public String answer(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].equals("config")) {
            String[] args = line.trim().split("\\s+", 4);
            getBean(GlobalConfigFacade.class).updateValue(args[1], args[2], args[3]);
            return gson.toJson(Map.of("category", args[1], "name", args[2], "value", args[3]));
        } else if (words[0].equals("select")) {
            List<?> rows = getBean(DatabaseFacade.class).inTransaction(em -> em.createQuery(line.trim()).getResultList());
            return gson.toJson(rows);
        }
        Message msg = (Message) gson.fromJson(words.length > 2 ? words[2] : "{}", messageClass(words[1]));
        return gson.toJson(call(words[0], msg));
    }

    public static void main(String[] args) throws Exception {
        try (ManagementNode node = new ManagementNode(args.length > 0 ? args[0] : null)) {
            System.out.println("ready");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line = in.readLine(); line != null && !line.trim().equals("exit"); line = in.readLine()) {
                if (line.isBlank()) {
                    continue;
                }
                try {
                    System.out.println(node.answer(line));
                } catch (Exception e) {
                    System.out.println(gson.toJson(Map.of("error", String.valueOf(e))));
                }
            }
        }
        System.exit(0);
    }
}
