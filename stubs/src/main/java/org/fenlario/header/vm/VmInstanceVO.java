// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class VmInstanceVO extends VmInstanceAO {
    @Column
    private String accountUuid;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
