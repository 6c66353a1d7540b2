/*
 * Parses a Santander DDA JSON response into a DDA that holds paging data and a list of titles, and
 * fills a default record limit into request params. toObject reads the _pageable block into a
 * Pageable and maps each _content entry to a Title with an optional beneficiary and final
 * beneficiary. toText builds no request text, because the query is sent entirely as a URL. The
 * asInt, asText, asDouble, asLocalDate and asList helpers are inherited from BankJsonConverter.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAConverter;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class SantanderDDAConverter extends BankJsonConverter implements DDAConverter {

    /**
     * Record limit that prepare sets when the caller gives no limit or a negative one.
     */
    private final Integer MAX_SANTANDER_DDA = 200;

    @Override
    public DDA toObject(String body, EnvironmentType environmentType) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            DDA dda = new DDA();
            // Malformed JSON makes readTree throw an IOException, which the catch below wraps in a
            // BankException.
            JsonNode root = mapper.readTree(body);

            // findValue searches this node and all its descendants, so _pageable is found even
            // when nested, and the first match wins.
            JsonNode pageableNode = root.findValue("_pageable");
            Integer offset = asInt(pageableNode, "_offset");
            Integer pageNumber = asInt(pageableNode, "_pageNumber");
            Integer pageElements = asInt(pageableNode, "_pageElements");
            Integer totalPages = asInt(pageableNode, "_totalPages");
            Integer totalElements = asInt(pageableNode, "_totalElements");

            Pageable page = new Pageable();
            page.setOffset(offset);
            page.setPageElements(pageElements);
            page.setPageNumber(pageNumber);
            page.setTotalElements(totalElements);
            page.setTotalPages(totalPages);

            dda.setPageable(page);

            // Entries of the _content array, each of which becomes one Title; the LinkedList keeps
            // them in response order.
            List<JsonNode> pays = asList(root,"_content");

            List<DDA.Title> titles = new LinkedList<>();

            for(JsonNode pay: pays) {
                // Dates are parsed with the TRACE_FORMATTER mask, the same mask
                // SantanderDDAURLImpl uses when sending the due-date and issue-date filters.
                LocalDate dueDate = asLocalDate(pay, "dueDate", UtilDate.Mask.TRACE_FORMATTER);
                String code = asText(pay, "code");
                LocalDate paymentLimitDate = asLocalDate(pay, "paymentLimitDate", UtilDate.Mask.TRACE_FORMATTER);
                String payerDocumentNumber = asText(pay, "payerDocumentNumber");
                Double nominalValue = asDouble(pay, "nominalValue");

                DDA.Title title = new DDA.Title();
                title.setDueDate(dueDate);
                title.setCode(code);
                title.setPaymentLimitDate(paymentLimitDate);
                title.setPayerDocumentNumber(payerDocumentNumber);
                title.setNominalValue(nominalValue);


                // beneficiary is optional: when findValue returns null, setBeneficiary is skipped
                // for this title. finalBeneficiary below is read the same way but stored in its
                // own field.
                JsonNode beneficiaryNode = pay.findValue("beneficiary");
                if(beneficiaryNode != null) {
                    String documentType = asText(beneficiaryNode, "documentType");
                    String documentNumber = asText(beneficiaryNode, "documentNumber");
                    String name = asText(beneficiaryNode, "name");
                    DDA.Beneficiary beneficiary = new DDA.Beneficiary();
                    beneficiary.setDocumentType(documentType);
                    beneficiary.setDocumentNumber(documentNumber);
                    beneficiary.setName(name);
                    title.setBeneficiary(beneficiary);
                }

                JsonNode finalBeneficiaryNode = pay.findValue("finalBeneficiary");
                if(finalBeneficiaryNode != null) {
                    String documentType = asText(finalBeneficiaryNode, "documentType");
                    String documentNumber = asText(finalBeneficiaryNode, "documentNumber");
                    String name = asText(finalBeneficiaryNode, "name");
                    DDA.Beneficiary beneficiary = new DDA.Beneficiary();
                    beneficiary.setDocumentType(documentType);
                    beneficiary.setDocumentNumber(documentNumber);
                    beneficiary.setName(name);
                    title.setFinalBeneficiary(beneficiary);
                }

                titles.add(title);
            }

            dda.setTitles(titles);

            return dda;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public String toText(DDAParams params, EnvironmentType environmentType) throws BankException {
        // Returns an empty string, since getSlips sends no body and passes every filter as a URL
        // query parameter.
        return "";
    }

    @Override
    public void prepare(DDAParams params) {
        // A null or negative limit becomes 200, while zero is kept and later fails the limitRegs
        // greaterThan(0) rule. Example: -5 becomes 200, and 50 stays 50.
        if (params.getLimitRegs() == null || params.getLimitRegs() < 0) {
            params.setLimitRegs(MAX_SANTANDER_DDA);
        }
    }
}
