/*
 * Reply for the container usage request, holding a list of ContainerUsage name and value entries
 * that the REST annotation maps through fieldsTo = "all".
 */
package org.fenlario.container.message;

import java.util.Collections;
import java.util.List;

import org.fenlario.container.ContainerUsage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = "all")
public class APIGetContainerUsageReply extends APIReply {

    private List<ContainerUsage> usages;

    public List<ContainerUsage> getUsages() {
        return usages;
    }

    public void setUsages(List<ContainerUsage> usages) {
        this.usages = usages;
    }


    /**
     * Sample with one entry named container.requested.cpu.num with value 10 as a long;
     * singletonList makes the sample list unmodifiable.
     */
    public static APIGetContainerUsageReply __example__() {
        APIGetContainerUsageReply reply = new APIGetContainerUsageReply();

        ContainerUsage usage = new ContainerUsage();
        usage.setName("container.requested.cpu.num");
        usage.setValue(10L);
        reply.setUsages(Collections.singletonList(usage));
        return reply;
    }
}
