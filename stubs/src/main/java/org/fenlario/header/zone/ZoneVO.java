// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.zone;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A zone; the stand-in node stores the zones of its world file at start.
 */
@Entity
@Table
public class ZoneVO extends ResourceVO {
    @Column
    private String name;
}
