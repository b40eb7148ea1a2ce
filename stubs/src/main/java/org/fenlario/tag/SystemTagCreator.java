// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.tag;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.SystemTagVO_;

@Configurable(preConstruction = true)
public class SystemTagCreator {
    @Autowired
    private DatabaseFacade dbf;

    public boolean ignoreIfExisting;
    public boolean inherent;

    private final String resourceUuid;
    private final String resourceType;
    private String tag;

    SystemTagCreator(String format, String resourceUuid, String resourceType) {
        this.tag = format;
        this.resourceUuid = resourceUuid;
        this.resourceType = resourceType;
    }

    public void setTagByTokens(Map<String, String> tokens) {
        tokens.forEach((key, value) -> tag = tag.replace("{" + key + "}", value));
    }

    /**
     * Stores the tag on the resource; with ignoreIfExisting, a tag the resource already has is kept
     * as it is.
     */
    public SystemTagVO create() {
        if (ignoreIfExisting) {
            SystemTagVO existing = Q.New(SystemTagVO.class).eq(SystemTagVO_.resourceUuid, resourceUuid)
                    .eq(SystemTagVO_.tag, tag).find();
            if (existing != null) {
                return existing;
            }
        }
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(Platform.getUuid());
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceType);
        vo.setTag(tag);
        vo.setInherent(inherent);
        dbf.persist(vo);
        return vo;
    }
}
