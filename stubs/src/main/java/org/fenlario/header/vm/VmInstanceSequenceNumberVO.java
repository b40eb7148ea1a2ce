// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per number handed out; the id is the number.
 */
@Entity
@Table
public class VmInstanceSequenceNumberVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
}
