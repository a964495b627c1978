/*
 * Tests static helpers without the host: file-name suffix handling, and the uuid format together
 * with the set-once uuid rule of IOneDomain. It also tests converting around a DTO with
 * ConvertAroundHelper, and reading tenant ids from the signed-in user. tenantJob sets the security
 * context itself and clears it in finally, so no other test inherits the user.
 */
package io.landara.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.choerodon.core.oauth.CustomUserDetails;
import io.landara.common.helper.ConvertAroundHelper;
import io.landara.common.helper.TenantHelper;
import io.landara.common.util.FileUtil;
import io.landara.common.util.UUIDUtil;
import io.landara.common.uuid.IOneDomain;
import io.landara.common.uuid.OneAuditDomain;
import io.landara.common.uuid.OneDomain;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

class HelpersTest {

    @Test
    void fileNameJob() {
        // The new suffix is lowercased and accepted with or without a leading dot: PDF and .pdf
        // both give .pdf.
        assertThat(FileUtil.replaceTypeSuffix("contract.docx", "PDF")).isEqualTo("contract.pdf");
        assertThat(FileUtil.replaceTypeSuffix("contract", ".pdf")).isEqualTo("contract.pdf");
        // A suffix that already matches ignoring case leaves the name unchanged, so contract.PDF
        // stays as it is.
        assertThat(FileUtil.replaceTypeSuffix("contract.PDF", "pdf")).isEqualTo("contract.PDF");
        // Only the part after the last dot counts: v1.2.docx gives docx as suffix and v1.2 as the
        // name without it.
        assertThat(FileUtil.getTypeSuffix("v1.2.docx")).isEqualTo("docx");
        // A name without a dot has an empty suffix, and removing the suffix returns the name
        // unchanged.
        assertThat(FileUtil.getTypeSuffix("readme")).isEmpty();
        assertThat(FileUtil.removeTypeSuffix("v1.2.docx")).isEqualTo("v1.2");
        assertThat(FileUtil.removeTypeSuffix("readme")).isEqualTo("readme");
        // The suffix of the first name is lowercased and put on the second: scan.PNG with
        // contract.pdf gives contract.png.
        assertThat(FileUtil.copyTypeSuffix("scan.PNG", "contract.pdf")).isEqualTo("contract.png");
    }

    @Test
    void uuidJob() {
        String uuid = UUIDUtil.generateUUID();
        assertThat(UUIDUtil.isUUID(uuid)).isTrue();
        assertThat(UUIDUtil.requiredUUID(uuid)).isEqualTo(uuid);
        // The format is strict: an upper-cased uuid, or one a character short, fails.
        assertThat(UUIDUtil.isUUID(uuid.toUpperCase())).isFalse();
        assertThat(UUIDUtil.isUUID(uuid.substring(1))).isFalse();
        // A blank string is refused with IllegalArgumentException.
        assertThatThrownBy(() -> UUIDUtil.requiredUUID(" ")).isInstanceOf(IllegalArgumentException.class);

        // The same uuid rules must hold for both domain classes.
        for (IOneDomain domain : Arrays.<IOneDomain>asList(new OneDomain(), new OneAuditDomain())) {
            assertThatThrownBy(() -> domain.updateUuid("bad")).isInstanceOf(IllegalArgumentException.class);
            // Setting the same uuid twice is allowed; a different one after that is refused with
            // UnsupportedOperationException.
            domain.updateUuid(uuid);
            domain.updateUuid(uuid);
            assertThat(domain.getUuid()).isEqualTo(uuid);
            assertThatThrownBy(() -> domain.updateUuid(UUIDUtil.generateUUID())).isInstanceOf(UnsupportedOperationException.class);

            OneDomain other = new OneDomain();
            // uuidVisit copies the visited domain's uuid into an empty domain. Once other holds a
            // different uuid, visiting it from domain is refused.
            other.uuidVisit(domain);
            assertThat(other.getUuid()).isEqualTo(uuid);
            other.clearUuid();
            other.updateUuid(UUIDUtil.generateUUID());
            assertThatThrownBy(() -> domain.uuidVisit(other)).isInstanceOf(UnsupportedOperationException.class);
            // clearUuid resets to null, which allows a new uuid to be set later.
            domain.clearUuid();
            assertThat(domain.getUuid()).isNull();
        }
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ContractDto {
        private String name;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Contract {
        private String name;
    }

    @Test
    void convertAroundJob() {
        // The function receives a Contract named a, and its result comes back as the DTO a!.
        ContractDto dto = ConvertAroundHelper.around(new ContractDto("a"), Contract.class, ContractDto.class)
                .convert(contract -> new Contract(contract.getName() + "!"));
        assertThat(dto).isEqualTo(new ContractDto("a!"));
        // convertList maps every returned Contract back to a DTO, keeping their order.
        assertThat(ConvertAroundHelper.around(new ContractDto("b"), Contract.class, ContractDto.class)
                .convertList(contract -> Arrays.asList(contract, new Contract("c"))))
                .containsExactly(new ContractDto("b"), new ContractDto("c"));
        // aroundList passes the whole converted list, so filtering it keeps only the e DTO.
        assertThat(ConvertAroundHelper.aroundList(Arrays.asList(new ContractDto("d"), new ContractDto("e")), Contract.class, ContractDto.class)
                .convert(list -> list.stream().filter(contract -> contract.getName().equals("e")).collect(Collectors.toList())))
                .containsExactly(new ContractDto("e"));
        // An empty input list comes back empty.
        assertThat(ConvertAroundHelper.aroundList(Collections.<ContractDto>emptyList(), Contract.class, ContractDto.class)
                .convert(list -> list)).isEmpty();
    }

    @Test
    void tenantJob() {
        CustomUserDetails user = new CustomUserDetails(7L, "Li Lei", 12L, 12L, "zh_CN");
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
        try {
            // Both tenantId and tenantIds come from the signed-in user's details, 12 here.
            assertThat(TenantHelper.tenantId()).isEqualTo(12L);
            assertThat(TenantHelper.tenantIds()).containsExactly(12L);
        } finally {
            SecurityContextHolder.clearContext();
        }
    }
}
