// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.image;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ImageBackupStorageRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column
    private String imageUuid;
    @Column
    private String backupStorageUuid;
    @Column
    private String installPath;
    @Column
    @Enumerated(EnumType.STRING)
    private ImageStatus status;

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public void setStatus(ImageStatus status) {
        this.status = status;
    }
}
