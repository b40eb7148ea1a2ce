// Stand-in of a Kubernetes API server (for io.kubernetes:client-java 17.0.2) on 127.0.0.1, written for this project.
package org.fenlario.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.kubernetes.client.common.KubernetesObject;
import io.kubernetes.client.custom.Quantity;
import io.kubernetes.client.openapi.JSON;
import io.kubernetes.client.openapi.models.V1ContainerState;
import io.kubernetes.client.openapi.models.V1ContainerStateRunning;
import io.kubernetes.client.openapi.models.V1ContainerStatus;
import io.kubernetes.client.openapi.models.V1Deployment;
import io.kubernetes.client.openapi.models.V1ListMeta;
import io.kubernetes.client.openapi.models.V1LoadBalancerIngress;
import io.kubernetes.client.openapi.models.V1LoadBalancerStatus;
import io.kubernetes.client.openapi.models.V1Node;
import io.kubernetes.client.openapi.models.V1NodeList;
import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodCondition;
import io.kubernetes.client.openapi.models.V1PodList;
import io.kubernetes.client.openapi.models.V1PodSpec;
import io.kubernetes.client.openapi.models.V1PodTemplateSpec;
import io.kubernetes.client.openapi.models.V1PodStatus;
import io.kubernetes.client.openapi.models.V1Service;
import io.kubernetes.client.openapi.models.V1ServiceStatus;
import io.kubernetes.client.openapi.models.V1Status;
import io.kubernetes.client.openapi.models.V1StatusDetails;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KubernetesApiServer {

    public final List<V1Node> nodes = Collections.synchronizedList(new ArrayList<>());
    public final List<V1Pod> pods = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, V1Deployment> deployments = new LinkedHashMap<>();
    private final Map<String, V1Pod> deploymentPods = new HashMap<>();
    private final Map<String, V1Service> services = new LinkedHashMap<>();

    private final JSON json = new JSON();
    private final Gson gson = json.getGson();
    private final Random random = new Random();
    private final JsonObject world;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String kubeConfig;
    private final Path kubeConfigPath;

    public KubernetesApiServer(Path worldFile) throws IOException {
        world = JsonParser.parseString(Files.readString(worldFile)).getAsJsonObject();
        for (JsonElement element : world.getAsJsonArray("nodes")) {
            nodes.add(gson.fromJson(element, V1Node.class));
        }
        for (JsonElement element : world.getAsJsonArray("pods")) {
            pods.add(gson.fromJson(element, V1Pod.class));
        }

        // No request is authenticated: the bearer token written into the kubeconfig is never
        // checked, and traffic is plain HTTP, whereas a real API server authenticates each
        // request, normally over TLS.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();

        kubeConfig = """
                apiVersion: v1
                kind: Config
                clusters:
                - name: standin
                  cluster:
                    server: http://127.0.0.1:%d
                contexts:
                - name: standin
                  context:
                    cluster: standin
                    user: standin
                    namespace: default
                current-context: standin
                users:
                - name: standin
                  user:
                    token: standin-token
                """.formatted(getPort());
        kubeConfigPath = Files.createTempFile("standin-kubeconfig-", ".yaml");
        Files.writeString(kubeConfigPath, kubeConfig);
        System.out.println("kubeconfig: " + kubeConfigPath);
    }

    public static KubernetesApiServer start(Path worldFile) throws IOException {
        return new KubernetesApiServer(worldFile);
    }

    public JsonObject getWorld() {
        return world;
    }

    public String getKubeConfig() {
        return kubeConfig;
    }

    public String getKubeConfigPath() {
        return kubeConfigPath.toString();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            Files.deleteIfExists(kubeConfigPath);
        } catch (IOException ignored) {
            // a temporary file
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        query(exchange.getRequestURI().getRawQuery()), body);
            }
            if (exchange.getRequestMethod().equals("POST")) {
                code = 201;
            }
        } catch (ApiError e) {
            code = e.code;
            answer = e.status;
        } catch (RuntimeException e) {
            code = 500;
            answer = failure(500, "InternalError", String.valueOf(e), null);
        }
        byte[] bytes = json.serialize(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Only the routes below exist, and query parameters such as watch, limit and continue are
     * ignored, so where a real API server would stream a watch or page a list, the whole list
     * comes back at once.
     */
    private Object route(String method, String path, Map<String, String> query, String body) {
        String[] p = path.replaceAll("^/+|/+$", "").split("/+");
        String route = method + " " + path.replaceAll("/namespaces/[^/]+", "/namespaces/*")
                .replaceAll("/(nodes|services|deployments)/[^/]+$", "/$1/*");
        switch (route) {
            case "GET /api/v1/nodes":
                return new V1NodeList().apiVersion("v1").kind("NodeList")
                        .metadata(new V1ListMeta().resourceVersion("1")).items(new ArrayList<>(nodes));
            case "GET /api/v1/nodes/*":
                return new ArrayList<>(nodes).stream().filter(n -> p[3].equals(n.getMetadata().getName()))
                        .findFirst().orElseThrow(() -> notFound("nodes", "", p[3]));
            case "GET /api/v1/pods":
                return podList(null, query);
            case "GET /api/v1/namespaces/*/pods":
                return podList(p[3], query);
            case "POST /apis/apps/v1/namespaces/*/deployments":
                return putDeployment(p[4], null, gson.fromJson(body, V1Deployment.class));
            case "PUT /apis/apps/v1/namespaces/*/deployments/*":
                return putDeployment(p[4], p[6], gson.fromJson(body, V1Deployment.class));
            case "GET /apis/apps/v1/namespaces/*/deployments/*":
                return existing(deployments, p[4], p[6], "deployments", "apps");
            case "DELETE /apis/apps/v1/namespaces/*/deployments/*":
                V1Deployment deployment = existing(deployments, p[4], p[6], "deployments", "apps");
                deployments.remove(p[4] + "/" + p[6]);
                // The deployment's pod disappears immediately, whereas in a real cluster the
                // garbage collector removes dependents later and pods terminate gracefully first.
                pods.remove(deploymentPods.remove(p[4] + "/" + p[6]));
                return new V1Status().apiVersion("v1").kind("Status").metadata(new V1ListMeta()).status("Success")
                        .details(details("deployments", "apps", p[6]).uid(deployment.getMetadata().getUid()));
            case "POST /api/v1/namespaces/*/services":
                return putService(p[3], null, gson.fromJson(body, V1Service.class));
            case "PUT /api/v1/namespaces/*/services/*":
                return putService(p[3], p[5], gson.fromJson(body, V1Service.class));
            case "GET /api/v1/namespaces/*/services/*":
                return existing(services, p[3], p[5], "services", "");
            case "DELETE /api/v1/namespaces/*/services/*":
                existing(services, p[3], p[5], "services", "");
                return services.remove(p[3] + "/" + p[5]);
            default:
                throw new ApiError(failure(404, "NotFound", "the server could not find the requested resource", null));
        }
    }

    private V1PodList podList(String namespace, Map<String, String> query) {
        Map<String, String> fields = terms(query.get("fieldSelector"));
        Map<String, String> labels = terms(query.get("labelSelector"));
        List<V1Pod> items = new ArrayList<>();
        for (V1Pod pod : new ArrayList<>(pods)) {
            Map<String, String> podLabels = pod.getMetadata().getLabels() == null
                    ? Map.of() : pod.getMetadata().getLabels();
            boolean match = namespace == null || namespace.equals(pod.getMetadata().getNamespace());
            // Only spec.nodeName is honoured and any other field selector is silently ignored,
            // whereas a real API server rejects unsupported field selectors with 400.
            if (fields.containsKey("spec.nodeName")) {
                match &= fields.get("spec.nodeName").equals(pod.getSpec() == null || pod.getSpec().getNodeName() == null
                        ? "" : pod.getSpec().getNodeName());
            }
            // Labels match by equality only, and a bare key demands an empty value; in Kubernetes
            // a bare key means the label merely exists, and operators such as in and notin are
            // supported.
            for (Map.Entry<String, String> label : labels.entrySet()) {
                match &= label.getValue().equals(podLabels.get(label.getKey()));
            }
            if (match) {
                items.add(pod);
            }
        }
        return new V1PodList().apiVersion("v1").kind("PodList")
                .metadata(new V1ListMeta().resourceVersion("1")).items(items);
    }

    private V1Deployment putDeployment(String namespace, String name, V1Deployment deployment) {
        String key = namespace + "/"
                + fill(deployment.getMetadata(), namespace, name, deployments, "deployments", "apps");
        deployment.apiVersion("apps/v1").kind("Deployment");
        deployments.put(key, deployment);
        pods.remove(deploymentPods.remove(key));
        // A real deployment gets spec.replicas pods through a ReplicaSet, created asynchronously
        // and named with the ReplicaSet hash; here exactly one pod is made at once, named after
        // the deployment plus five random characters.
        V1Pod pod = newPod(deployment);
        deploymentPods.put(key, pod);
        pods.add(pod);
        return deployment;
    }

    private V1Service putService(String namespace, String name, V1Service service) {
        fill(service.getMetadata(), namespace, name, services, "services", "");
        service.apiVersion("v1").kind("Service");
        V1LoadBalancerStatus loadBalancer = new V1LoadBalancerStatus();
        if (service.getSpec() != null && "LoadBalancer".equals(service.getSpec().getType())) {
            loadBalancer.addIngressItem(new V1LoadBalancerIngress().ip("127.0.0.1"));
        }
        service.status(new V1ServiceStatus().loadBalancer(loadBalancer));
        services.put(namespace + "/" + service.getMetadata().getName(), service);
        return service;
    }

    /** Checks a create (name == null) or a replace, fills namespace, uid and creationTimestamp; answers the name. */
    private <T extends KubernetesObject> String fill(V1ObjectMeta meta, String namespace, String name,
            Map<String, T> store, String resource, String group) {
        String objectName = meta.getName();
        T old = store.get(namespace + "/" + objectName);
        if (name == null && old != null) {
            throw new ApiError(failure(409, "AlreadyExists", qualified(resource, group) + " \"" + objectName
                    + "\" already exists", details(resource, group, objectName)));
        }
        // A replace is matched on the body's name, and the path's name appears only in the
        // not-found error, whereas a real API server answers 400 when the two differ; no
        // resourceVersion is ever compared, so a replace never gets a 409 conflict.
        if (name != null && old == null) {
            throw notFound(resource, group, name);
        }
        meta.setNamespace(namespace);
        if (meta.getUid() == null) {
            meta.setUid(old == null ? UUID.randomUUID().toString() : old.getMetadata().getUid());
        }
        if (meta.getCreationTimestamp() == null) {
            meta.setCreationTimestamp(old == null ? now() : old.getMetadata().getCreationTimestamp());
        }
        return objectName;
    }

    private static <T> T existing(Map<String, T> store, String namespace, String name, String resource,
            String group) {
        T object = store.get(namespace + "/" + name);
        if (object == null) {
            throw notFound(resource, group, name);
        }
        return object;
    }

    /** The one pod the deployment and scheduler controllers would make for this deployment. */
    private V1Pod newPod(V1Deployment deployment) {
        V1PodTemplateSpec template = gson.fromJson(gson.toJson(deployment.getSpec().getTemplate()),
                V1PodTemplateSpec.class);
        V1PodSpec spec = template.getSpec();
        spec.setNodeName(null);
        String alphabet = "bcdfghjklmnpqrstvwxz2456789";
        StringBuilder name = new StringBuilder(deployment.getMetadata().getName()).append('-');
        for (int i = 0; i < 5; i++) {
            name.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        V1ObjectMeta meta = template.getMetadata() == null ? new V1ObjectMeta() : template.getMetadata();
        V1Pod pod = new V1Pod().apiVersion("v1").kind("Pod").spec(spec).metadata(meta.name(name.toString())
                .namespace(deployment.getMetadata().getNamespace()).uid(UUID.randomUUID().toString())
                .creationTimestamp(now()));

        // the scheduler: limits against each node's allocatable, first node that fits
        Map<String, BigDecimal> limits = new TreeMap<>();
        // The real scheduler weighs each pod's requests (which default to its limits) against what
        // is left once other pods on the node are counted, then scores the nodes; here only limits
        // count, against the node's whole allocatable, and the first node that fits wins.
        spec.getContainers().stream().filter(c -> c.getResources() != null && c.getResources().getLimits() != null)
                .flatMap(c -> c.getResources().getLimits().entrySet().stream())
                .forEach(limit -> limits.merge(limit.getKey(), limit.getValue().getNumber(), BigDecimal::add));
        List<V1Node> candidates = new ArrayList<>(nodes);
        Map<String, Integer> insufficient = new TreeMap<>();
        for (V1Node node : candidates) {
            Map<String, Quantity> allocatable = node.getStatus() == null || node.getStatus().getAllocatable() == null
                    ? Map.of() : node.getStatus().getAllocatable();
            boolean fits = true;
            for (Map.Entry<String, BigDecimal> limit : limits.entrySet()) {
                Quantity has = allocatable.get(limit.getKey());
                if (limit.getValue().compareTo(has == null ? BigDecimal.ZERO : has.getNumber()) > 0) {
                    insufficient.merge(limit.getKey(), 1, Integer::sum);
                    fits = false;
                }
            }
            if (fits) {
                spec.setNodeName(node.getMetadata().getName());
                break;
            }
        }
        OffsetDateTime now = now();
        if (spec.getNodeName() == null) {
            List<String> reasons = new ArrayList<>();
            insufficient.forEach((resource, count) -> reasons.add(count + " Insufficient " + resource));
            return pod.status(new V1PodStatus().phase("Pending")
                    .addConditionsItem(new V1PodCondition().type("PodScheduled").status("False")
                            .reason("Unschedulable").lastTransitionTime(now)
                            .message("0/" + candidates.size() + " nodes are available: "
                                    + String.join(", ", reasons) + ".")));
        }
        // The pod is Running and Ready immediately, with none of the image pull or container
        // creation that a real node goes through.
        V1PodStatus status = new V1PodStatus().phase("Running").startTime(now)
                .addConditionsItem(new V1PodCondition().type("Ready").status("True").lastTransitionTime(now))
                .addConditionsItem(new V1PodCondition().type("PodScheduled").status("True").lastTransitionTime(now));
        spec.getContainers().forEach(c -> status.addContainerStatusesItem(new V1ContainerStatus()
                .name(c.getName()).image(c.getImage()).imageID(c.getImage())
                .ready(true).started(true).restartCount(0)
                .containerID("containerd://" + UUID.randomUUID().toString().replace("-", ""))
                .state(new V1ContainerState().running(new V1ContainerStateRunning().startedAt(now)))));
        return pod.status(status);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Selector terms "k=v,k2==v2" as a map. */
    private static Map<String, String> terms(String selector) {
        Map<String, String> terms = new LinkedHashMap<>();
        if (selector != null && !selector.isBlank()) {
            for (String term : selector.split(",")) {
                String[] kv = term.split("==?", 2);
                terms.put(kv[0].trim(), kv.length > 1 ? kv[1].trim() : "");
            }
        }
        return terms;
    }

    private static OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    }

    private static ApiError notFound(String resource, String group, String name) {
        return new ApiError(failure(404, "NotFound", qualified(resource, group) + " \"" + name + "\" not found",
                details(resource, group, name)));
    }

    private static String qualified(String resource, String group) {
        return group.isEmpty() ? resource : resource + "." + group;
    }

    private static V1StatusDetails details(String resource, String group, String name) {
        return new V1StatusDetails().name(name).group(group.isEmpty() ? null : group).kind(resource);
    }

    private static V1Status failure(int code, String reason, String message, V1StatusDetails details) {
        return new V1Status().apiVersion("v1").kind("Status").metadata(new V1ListMeta()).status("Failure")
                .message(message).reason(reason).details(details).code(code);
    }

    private static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final V1Status status;

        ApiError(V1Status status) {
            super(status.getMessage());
            this.code = status.getCode();
            this.status = status;
        }
    }
}
