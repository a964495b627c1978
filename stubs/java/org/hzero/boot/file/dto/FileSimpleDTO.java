// Stand-in for the HZero platform class of the same name: what the file service answers for a stored file.
package org.hzero.boot.file.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class FileSimpleDTO {

    private String md5;

    private String fileKey;

    private String fileTokenUrl;
}
