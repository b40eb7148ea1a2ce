// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.cloudbus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * In-process bus: a message goes to the service registered under its service id and is handled on
 * a pool thread; its reply, or the event of an API message, goes to whoever waits on its id.
 */
public class CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBus.class);

    @Autowired
    private DatabaseFacade dbf;

    private final Map<String, AbstractService> services = new ConcurrentHashMap<>();
    private final Map<String, Consumer<MessageReply>> waiters = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void registerService(AbstractService service) {
        services.put(service.getId(), service);
    }

    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    public void send(Message msg, CloudBusCallBack callback) {
        waiters.put(msg.getId(), callback::run);
        deliver(msg);
    }

    /**
     * Sends the message and waits for its reply, or for the event of an API message.
     */
    public MessageReply call(Message msg, long timeoutSeconds) throws Exception {
        CompletableFuture<MessageReply> answer = new CompletableFuture<>();
        waiters.put(msg.getId(), answer::complete);
        deliver(msg);
        return answer.get(timeoutSeconds, TimeUnit.SECONDS);
    }

    private void deliver(Message msg) {
        AbstractService service = services.get(msg.getServiceId());
        if (service == null) {
            answerError(msg, Platform.operr("no service[id:%s] for message[%s]", msg.getServiceId(), msg.getClass().getName()));
            return;
        }
        pool.submit(() -> {
            try {
                if (msg instanceof APIMessage && !passesApiParams((APIMessage) msg)) {
                    return;
                }
                service.handleMessage(msg);
            } catch (OperationFailureException e) {
                answerError(msg, e.getErrorCode());
            } catch (Throwable t) {
                logger.warn(String.format("unhandled exception on message[%s]", msg.getClass().getName()), t);
                answerError(msg, Platform.operr("%s", t.getMessage()));
            }
        });
    }

    /**
     * The platform's checks of the @APIParam fields before a service sees an API message: a required
     * field is set, and a resource uuid names a row of its type. Answers false when the message got
     * its success event here, the resource being gone and that counting as success.
     */
    private boolean passesApiParams(APIMessage msg) throws IllegalAccessException {
        for (Class<?> clz = msg.getClass(); clz != null; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                APIParam param = field.getAnnotation(APIParam.class);
                if (param == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(msg);
                if (value == null && param.required()) {
                    throw new OperationFailureException(Platform.operr("missing mandatory field[%s] of message[%s]",
                            field.getName(), msg.getClass().getSimpleName()));
                }
                if (value == null || param.resourceType() == Object.class
                        || dbf.findByUuid(value.toString(), param.resourceType()) != null) {
                    continue;
                }
                if (param.successIfResourceNotExisting()) {
                    publish(new APIEvent(msg.getId()));
                    return false;
                }
                throw new OperationFailureException(Platform.operr("invalid field[%s]: no %s[uuid:%s]",
                        field.getName(), param.resourceType().getSimpleName(), value));
            }
        }
        return true;
    }

    private void answerError(Message msg, ErrorCode error) {
        if (msg instanceof APIMessage) {
            APIEvent evt = new APIEvent(msg.getId());
            evt.setError(error);
            publish(evt);
        } else {
            MessageReply reply = new MessageReply();
            reply.setError(error);
            reply(msg, reply);
        }
    }

    public void reply(Message request, MessageReply reply) {
        Consumer<MessageReply> waiter = waiters.remove(request.getId());
        if (waiter != null) {
            waiter.accept(reply);
        }
    }

    public void publish(APIEvent event) {
        Consumer<MessageReply> waiter = waiters.remove(event.getApiId());
        if (waiter != null) {
            waiter.accept(event);
        }
    }

    public void dealWithUnknownMessage(Message msg) {
        answerError(msg, Platform.operr("unknown message[%s]", msg.getClass().getName()));
    }

    /**
     * Answers with the reply class of the message (FooMsg gives FooReply) where one exists.
     */
    public void replyErrorByMessageType(Message msg, ErrorCode error) {
        MessageReply reply;
        try {
            String replyName = msg.getClass().getName().replaceAll("Msg$", "Reply");
            reply = (MessageReply) Class.forName(replyName).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            reply = new MessageReply();
        }
        reply.setError(error);
        reply(msg, reply);
    }

    public void stop() {
        pool.shutdownNow();
    }
}
